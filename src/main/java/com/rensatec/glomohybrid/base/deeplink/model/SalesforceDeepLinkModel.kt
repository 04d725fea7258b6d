/*
 * Carries five optional strings and an optional map payload through Android parcels. The parcel
 * constructor must read exactly what writeToParcel writes, in the same order: five strings, a 0/1
 * payload flag, then the size and each key-value pair.
 */
package com.rensatec.glomohybrid.base.deeplink.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.LinkedHashMap

@Keep
data class SalesforceDeepLinkModel(
    val app: String?,
    val trackingCode: String?,
    val country: String?,
    val type: String?,
    val subtype: String?,
    val payload: Map<String, Any>?,
): Parcelable {
    // Entries are kept as read from the parcel, null keys or values included.
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            LinkedHashMap<String?, Any?>(size).apply {
                // The flag and then the size were read above, since arguments run in order. Each
                // pass takes one key and then one value, and LinkedHashMap keeps the written
                // order.
                for (i in 0 until size) {
                    // The class loader lets readValue rebuild Parcelable values.
                    put(parcel.readString(), parcel.readValue(SalesforceDeepLinkModel::class.java.classLoader))
                }
            } as Map<String, Any>
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(app)
            writeString(trackingCode)
            writeString(country)
            writeString(type)
            writeString(subtype)
            // apply returns the map itself, so the elvis branch writes 0 only for a null payload.
            // Here, size means the map's size.
            payload?.apply {
                writeInt(1)
                writeInt(size)
                for((key, value) in this) {
                    writeString(key)
                    writeValue(value)
                }
            } ?: run {
                writeInt(0)
            }
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<SalesforceDeepLinkModel> {
        override fun createFromParcel(parcel: Parcel): SalesforceDeepLinkModel {
            return SalesforceDeepLinkModel(parcel)
        }

        override fun newArray(size: Int): Array<SalesforceDeepLinkModel?> {
            return arrayOfNulls(size)
        }
    }
}
