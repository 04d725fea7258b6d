/*
 * Holds a width and height as doubles, parcelled as two doubles in that order, with a shared
 * DEFAULT of 35 by 16.
 */
package com.rensatec.document.scanner

import android.os.Parcel
import android.os.Parcelable

data class Ratio(val width: Double, val height: Double) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(width)
        out.writeDouble(height)
    }

    companion object CREATOR : Parcelable.Creator<Ratio> {
        override fun createFromParcel(parcel: Parcel): Ratio = Ratio(
            width = parcel.readDouble(),
            height = parcel.readDouble()
        )

        override fun newArray(size: Int) = arrayOfNulls<Ratio>(size)
        @JvmField
        val DEFAULT = Ratio(35.0, 16.0)
    }
}
