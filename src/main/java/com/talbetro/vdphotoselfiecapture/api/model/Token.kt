/*
 * Turns a JWS into a Token by base64url-decoding its middle segment and parsing the JSON with
 * Gson. The Token parcels field by field and nests its Challenge's own parcel format.
 * buildWebVttMetadata turns the challenge's actions into WebVTT metadata cues whose times are
 * offsets from each action's challengeStartDetectionTime. The start time and the per-action WebVTT
 * times therefore need to be set first, otherwise cues fall back to zero.
 */
package com.talbetro.vdphotoselfiecapture.api.model

import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

import androidx.annotation.Keep

import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Token data decoded from the payload of a challenge JWS.
 */
@Keep
class Token(
    var schema: String,
    var id: String,
    var timestamp: Date,
    var expires: Date,
    var challenge: Challenge
) : Parcelable {

    /**
     * This is private, so getTokenFromJWS is its only caller.
     */
    private fun isValid() = challenge.isValid()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(schema)
        parcel.writeString(id)
        parcel.writeSerializable(timestamp)
        parcel.writeSerializable(expires)
        challenge.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<Token> {
        @JvmStatic
        @Suppress("MagicNumber")
        fun buildWebVttMetadata(token: Token): String {
            // GMT keeps a millisecond offset formatted as elapsed time; for example, 2500 becomes
            // 00:00:02.500, where a local zone would add its UTC offset.
            val df = SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault())
            df.timeZone = TimeZone.getTimeZone("GMT")

            var count = 1
            var metadata = "WEBVTT Kind: metadata\n\n"

            for (action in token.challenge.actions) {

                // A zero start time means the action never started, so its cue begins at
                // 00:00:00.000.
                val webVTTStartTime =
                    if (action.webVTTStartTime != 0L)
                        action.webVTTStartTime - action.challengeStartDetectionTime
                    else
                        0L

                // A missing end time makes a zero-length cue at the start offset.
                val webVTTEndTime =
                    if (action.webVTTEndTime != 0L)
                        action.webVTTEndTime - action.challengeStartDetectionTime
                    else
                        webVTTStartTime

                // Cue identifiers count up from 1 in action order.
                metadata += "$count\n"
                metadata += "${df.format(webVTTStartTime)} --> ${df.format(webVTTEndTime)}\n"

                val aux = "https://zenratro.com/dasface/schemas/craft-v0.0.0.json"

                metadata += "{\n" +
                        "\t\"schema\": \"$aux\",\n" +
                        "\t\"action\": {\"class\": \"${action.type}\", \"name\": \"${action.name}\", \"parameters\": {\"direction\": \"${action.parameters.direction}\"}}\n" +
                        "}\n\n"
                count++
            }

            return metadata
        }

        /**
         * Unpacks the JWS payload into a Token object; returns null if its challenge is not valid.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun getTokenFromJWS(token: String): Token? {
            val delimiter = "\\."
            // This takes the second dot-separated segment; a string with no dot throws
            // IndexOutOfBoundsException, which the @Throws declaration passes on.
            var payload = token.split(delimiter.toRegex())[1]

            // Pads to a multiple of four. Length 10 leaves remainder 2, so "====".substring(2)
            // appends "==". Length 11 appends "=", and length 9 appends "===".
            payload = if (payload.length % 4 != 0) {
                payload + "====".substring(payload.length % 4)
            } else payload

            // The base64url characters '-' and '_' are mapped to the standard alphabet before
            // decoding.
            val decodedToken = Base64.decode(payload.replace('-', '+').replace('_', '/'), Base64.DEFAULT).toString(Charsets.UTF_8)

            val tokenObj = Gson().fromJson(decodedToken, Token::class.java)

            // An invalid challenge gives null instead of a Token.
            return if (tokenObj.isValid()) {
                tokenObj
            } else null
        }

        override fun createFromParcel(parcel: Parcel): Token? {
            // The read order mirrors writeToParcel: schema, id, timestamp, expires, then the
            // challenge.
            return Token(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readSerializable() as Date,
                Challenge.createFromParcel(parcel)!!
            )
        }

        override fun newArray(size: Int): Array<Token?> = arrayOfNulls(size)

    }
}
