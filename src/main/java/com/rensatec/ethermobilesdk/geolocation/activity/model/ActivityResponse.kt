/*
 * Carries a detected activity's type id and confidence, and is Parcelable so it can travel as an
 * Intent extra from the recognition service to the receiver.
 */
package com.rensatec.ethermobilesdk.geolocation.activity.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ActivityResponse(
    val activityID: Int,
    val confidence: Int
) : Parcelable {

    // Override the describeContents method
    override fun describeContents(): Int {
        return 0
    }

    // Override the writeToParcel method
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel, activityID first and then
        // confidence; otherwise the two ints would silently swap.
        dest.writeInt(activityID)
        dest.writeInt(confidence)

    }

    // Creator that rebuilds instances from a Parcel
    @Keep
    companion object CREATOR : Parcelable.Creator<ActivityResponse> {

        override fun createFromParcel(parcel: Parcel): ActivityResponse {
            return ActivityResponse(
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ActivityResponse?> {
            return arrayOfNulls(size)
        }
    }
}
