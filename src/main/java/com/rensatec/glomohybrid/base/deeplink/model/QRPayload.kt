/*
 * Holds a QR string that Gson maps from the JSON key "qr" and that can be passed through Android
 * parcels.
 */
package com.rensatec.glomohybrid.base.deeplink.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Model class to hold a QR payload.
 */
@Keep
data class QRPayload(
        @SerializedName("qr")
        val qr: String
) : Parcelable {

    /**
     * Reads back the single string that writeToParcel writes; the !! throws if a null string was
     * parcelled.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(qr)
        }
    }

    companion object CREATOR : Parcelable.Creator<QRPayload> {
        override fun createFromParcel(parcel: Parcel): QRPayload {
            return QRPayload(parcel)
        }

        override fun newArray(size: Int): Array<QRPayload?> {
            return arrayOfNulls(size)
        }
    }
}
