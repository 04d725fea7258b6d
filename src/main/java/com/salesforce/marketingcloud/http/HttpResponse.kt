/*
 * Holds the result of one HTTP exchange (status code, body, message, start and end times and
 * headers) as an immutable value that can be written into and rebuilt from an Android Parcel.
 * writeToParcel and HttpResponseCreator.createFromParcel must read and write the fields in exactly
 * the same order, so any field added to one has to be added to the other at the same position. The
 * Builder collects the fields one at a time, and build() fills in an empty header map if none was
 * set. createError uses the Builder to produce a response with a zero duration.
 */
package com.salesforce.marketingcloud.http

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedHashMap

class HttpResponse(
    val statusCode: Int,
    val body: String?,
    val message: String?,
    val startTimeMillis: Long,
    val endTimeMillis: Long,
    val headers: Map<String, List<String>>
) : Parcelable {

  /**
   * True only for 2xx codes: 204 gives true, while 199 or 304 give false, as does a Builder left
   * at its default code of 0.
   */
  val isSuccessful: Boolean
    get() = statusCode in 200..299

    /**
     * Example: start 1000 and end 1250 give 250; createError sets both times to the same instant,
     * so its responses report 0.
     */
    val durationMillis: Long
        get() = endTimeMillis - startTimeMillis

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Headers are written as a count followed by that many key and value-list pairs, so the reader
     * knows how many pairs to consume.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(statusCode)
        parcel.writeString(body)
        parcel.writeString(message)
        parcel.writeLong(startTimeMillis)
        parcel.writeLong(endTimeMillis)
        parcel.writeInt(headers.size)
        for ((key, value) in headers) {
            parcel.writeString(key)
            parcel.writeStringList(value)
        }
    }

    class HttpResponseCreator : Parcelable.Creator<HttpResponse> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): HttpResponse {
            // Arguments are evaluated in order, which consumes the parcel in the sequence
            // writeToParcel produced: int, two strings, two longs, then the header block.
            return HttpResponse(
                source.readInt(),
                source.readString(),
                source.readString(),
                source.readLong(),
                source.readLong(),
                source.readInt().let { size ->
                    LinkedHashMap<String?, List<String>?>(size).apply {
                        // A LinkedHashMap keeps the pairs in parcel order; a count of 0 yields an
                        // empty map.
                        for (i in 0 until size) {
                            // readString and createStringArrayList can return null, which is why
                            // the map is built with nullable types and then cast without a check.
                            put(source.readString(), source.createStringArrayList())
                        }
                    }
                } as Map<String, List<String>>
            )
        }

        override fun newArray(size: Int): Array<HttpResponse?> {
            return arrayOfNulls(size)
        }
    }

    class Builder {
        private var statusCode = 0
        private var body: String? = null
        private var message: String? = null
        private var startTimeMillis: Long = 0
        private var endTimeMillis: Long = 0
        /**
         * Stays null until setHeaders is called; build() replaces null with an empty map.
         */
        private var headers: Map<String, List<String>>? = null

        fun setStatusCode(statusCode: Int): Builder {
            this.statusCode = statusCode
            return this
        }

        fun setStartTimeMillis(startTimeMillis: Long): Builder {
            this.startTimeMillis = startTimeMillis
            return this
        }

        fun setEndTimeMillis(endTimeMillis: Long): Builder {
            this.endTimeMillis = endTimeMillis
            return this
        }

        fun setMessage(message: String): Builder {
            this.message = message
            return this
        }

        fun setBody(body: String): Builder {
            this.body = body
            return this
        }

        fun setHeaders(headers: Map<String, List<String>>): Builder {
            this.headers = headers
            return this
        }

        fun build(): HttpResponse {
            return HttpResponse(statusCode, body, message, startTimeMillis, endTimeMillis, headers ?: emptyMap())
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HttpResponse> = HttpResponseCreator()

        fun newBuilder(): Builder {
            return Builder()
        }

        @JvmStatic
        fun createError(message: String, code: Int): HttpResponse {
            val now = System.currentTimeMillis()
            return newBuilder()
                    .setStatusCode(code)
                    .setMessage(message)
                    .setStartTimeMillis(now)
                    .setEndTimeMillis(now)
                    .build()
        }
    }
}
