/*
 * Parcels an info entry made of a placement, a data string and a read flag. The placement's own
 * Parcel layout is nested ahead of the other two fields, so createFromParcel can hand the same
 * Parcel to SeltaNorPlacement.CREATOR before reading the rest.
 */
package com.zenratro.seltanor.entities

import android.os.Parcel
import android.os.Parcelable

data class SeltaNorInfo(
        val placement: SeltaNorPlacement,
        val data: String,
        val isRead: Boolean
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeltaNorInfo> = object : Parcelable.Creator<SeltaNorInfo> {
            override fun createFromParcel(source: Parcel): SeltaNorInfo = SeltaNorInfo(
                    SeltaNorPlacement.CREATOR.createFromParcel(source),
                    source.readString()!!,
                    source.readInt() != 0
            )

            override fun newArray(size: Int): Array<SeltaNorInfo?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also { destination ->
            placement.writeToParcel(destination, flags)
            destination.writeString(data)
            // The flag is stored as 1 or 0, and the reader treats any nonzero int as true.
            destination.writeInt(if (isRead) 1 else 0)
        }
    }
}
