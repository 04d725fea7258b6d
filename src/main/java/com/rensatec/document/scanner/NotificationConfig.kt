/*
 * Holds optional notification text and a duration that defaults to 2000, parcelled as a nullable
 * string then a long and read back by CREATOR in that order.
 */
package com.rensatec.document.scanner

import android.os.Parcel
import android.os.Parcelable

data class NotificationConfig(
    val text: String? = null,
    val duration: Long = 2000
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeLong(duration)
    }

    companion object CREATOR : Parcelable.Creator<NotificationConfig> {
        override fun createFromParcel(parcel: Parcel): NotificationConfig = NotificationConfig(
            text = parcel.readString(),
            duration = parcel.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<NotificationConfig>(size)
    }
}
