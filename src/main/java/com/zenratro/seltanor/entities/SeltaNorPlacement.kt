/*
 * Parcels a placement as its region followed by two ints, side and type. Writing first delegates
 * to SeltaNorRegion.writeToParcel, and createFromParcel reads the region back through
 * SeltaNorRegion.CREATOR from the same position. This keeps the region's four floats at the start
 * of the layout.
 */
package com.zenratro.seltanor.entities

import android.os.Parcel
import android.os.Parcelable

data class SeltaNorPlacement(
        val region: SeltaNorRegion,
        val side: Int,
        val type: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeltaNorPlacement> = object : Parcelable.Creator<SeltaNorPlacement> {
            // Reads side before type, matching the write order in writeToParcel.
            override fun createFromParcel(source: Parcel): SeltaNorPlacement = SeltaNorPlacement(
                    SeltaNorRegion.CREATOR.createFromParcel(source),
                    source.readInt(),
                    source.readInt()
            )

            override fun newArray(size: Int): Array<SeltaNorPlacement?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "SeltaNorPlacement(region=$region, side=$side, type=$type"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also { destination ->
            region.writeToParcel(destination, flags)
            destination.writeInt(side)
            destination.writeInt(type)
        }
    }
}
