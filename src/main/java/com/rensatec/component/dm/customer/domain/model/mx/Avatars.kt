/*
 * Holds three optional avatar strings and moves them across an Android Parcel. writeToParcel and
 * AvatarsCreator must keep the same small, medium, large order, because fields are read back by
 * position.
 */
package com.rensatec.component.dm.customer.domain.model.mx

import android.os.Parcel
import android.os.Parcelable

class Avatars(
    val small: String?,
    val medium: String?,
    val large: String?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Avatars> = AvatarsCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(small)
        out.writeString(medium)
        out.writeString(large)
    }

    class AvatarsCreator : Parcelable.Creator<Avatars> {
        override fun createFromParcel(parcel: Parcel): Avatars {
            // Reads the fields in write order, and null strings that were written come back as
            // null.
            return Avatars(parcel.readString(), parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Avatars?> {
            return arrayOfNulls(size)
        }
    }
}
