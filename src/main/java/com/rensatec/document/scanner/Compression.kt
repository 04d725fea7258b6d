/*
 * Holds an output format id and an integer factor, defaulting to "jpeg" and 100, parcelled as a
 * string then an int and read back in that order.
 */
package com.rensatec.document.scanner

import android.os.Parcel
import android.os.Parcelable

data class Compression(
    val id: String = "jpeg",
    val factor: Int = 100
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(factor)
    }

    companion object CREATOR : Parcelable.Creator<Compression> {
        override fun createFromParcel(parcel: Parcel) = Compression(
            parcel.readString()!!,
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<Compression>(size)
    }
}
