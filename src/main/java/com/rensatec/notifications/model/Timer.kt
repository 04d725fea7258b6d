/*
 * Wraps a single Long timestamp as a Parcelable, written and read as one long value.
 * NotificationView parcels it after a presence flag, so a null Timer never reaches these methods.
 */
package com.rensatec.notifications.model

import android.os.Parcel
import android.os.Parcelable

data class Timer(
    val timeStamp: Long
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(timeStamp)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Timer> {
        override fun createFromParcel(parcel: Parcel) =
            Timer(parcel.readLong())

        override fun newArray(size: Int) =
            arrayOfNulls<Timer>(size)
    }
}
