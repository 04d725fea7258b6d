/*
 * Holds a rectangle as x, y, width and height floats and parcels them as four consecutive floats
 * in that order. SeltaNorPlacement relies on this fixed layout when it nests a region inside its
 * own.
 */
package com.zenratro.seltanor.entities

import android.os.Parcel
import android.os.Parcelable

data class SeltaNorRegion(
        val x: Float,
        val y: Float,
        val width: Float,
        val height: Float
) : Parcelable {

    /**
     * The no-argument form places the origin at 0, 0 with width and height of 1, giving a region
     * that covers the unit square.
     */
    constructor(): this(0F, 0F, 1F, 1F)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeltaNorRegion> = object : Parcelable.Creator<SeltaNorRegion> {
            override fun createFromParcel(source: Parcel): SeltaNorRegion = SeltaNorRegion(
                    source.readFloat(),
                    source.readFloat(),
                    source.readFloat(),
                    source.readFloat()
            )

            override fun newArray(size: Int): Array<SeltaNorRegion?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "SeltaNorRegion(x=$x$y$width$height)"

    /**
     * The write order here must match the four reads in createFromParcel, since the floats carry
     * no names in the Parcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also { destination ->
            destination.writeFloat(x)
            destination.writeFloat(y)
            destination.writeFloat(width)
            destination.writeFloat(height)
        }
    }
}
