/*
 * Holds one keyed title and description entry that can travel through a Parcel, with value
 * equality over all three strings.
 */
package com.rensatec.notifications.model

import android.os.Parcel
import android.os.Parcelable

class NotificationDetailItem(
    val key: String,
    val title: String,
    val description: String
) : Parcelable {

    /**
     * The write order key, title, description must match the read order in createFromParcel, or
     * fields swap on restore.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationDetailItem) return false
        if (key != other.key) return false
        if (title != other.title) return false
        if (description != other.description) return false
        return true
    }

    override fun hashCode(): Int {
        var hash = key.hashCode()
        // hash = (key*31 + title)*31 + description, which stays consistent with equals comparing
        // the same three fields.
        hash = 31 * hash + title.hashCode()
        hash = 31 * hash + description.hashCode()
        return hash
    }

    override fun toString(): String {
        return "NotificationDetailItem(key=$key, title=$title, description=$description)"
    }

    companion object CREATOR : Parcelable.Creator<NotificationDetailItem> {

        /**
         * The !! asserts hold because writeToParcel only writes the non-null constructor strings.
         */
        override fun createFromParcel(parcel: Parcel): NotificationDetailItem =
            NotificationDetailItem(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

        override fun newArray(size: Int): Array<NotificationDetailItem?> = arrayOfNulls(size)

    }

}
