/*
 * A sealed set of shortcut actions: a call carrying a phone string, or an unknown action carrying
 * a message. Each subclass has its own CREATOR. A parent that writes it with writeParcelable
 * therefore restores the matching subclass from the recorded class name.
 */
package com.rensatec.notifications.model

import android.os.Parcel
import android.os.Parcelable

sealed class ShortcutAction : Parcelable {
    data class ActionCall(val phone: String) : ShortcutAction() {

        /**
         * Only the phone string is stored, so the parcel holds no tag of its own to tell the
         * subclasses apart.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(phone)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ActionCall> {
            override fun createFromParcel(parcel: Parcel) =
                ActionCall(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ActionCall>(size)
        }
    }

    data class ActionUnknown(val message: String = "") : ShortcutAction() {

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(message)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ActionUnknown> {
            /**
             * message is a non-null String, so readString()!! holds for any value this class wrote
             * itself.
             */
            override fun createFromParcel(parcel: Parcel) =
                ActionUnknown(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<ActionUnknown>(size)
        }
    }
}
