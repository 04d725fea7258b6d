/*
 * Holds three UTM strings and parcels them in the order campaign, medium, source. UtmDataCreator
 * reads them back by position, so both sides must keep the same order.
 */
package com.rensatec.dynamiclinks.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class UtmData(
    val campaign: String,
    val medium: String,
    val source: String
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UtmData> = UtmDataCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(campaign)
        out.writeString(medium)
        out.writeString(source)
    }

    class UtmDataCreator : Parcelable.Creator<UtmData> {
        override fun createFromParcel(parcel: Parcel): UtmData {
            // Kotlin evaluates arguments left to right, so the three reads fill campaign, medium
            // and source in turn; a null read fails the !! check.
            return UtmData(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<UtmData?> {
            return arrayOfNulls(size)
        }
    }
}
