/*
 * Holds a segment id and writes it to a parcel as a single string. SegmentCreator reads it back
 * and throws if that slot held null.
 */
package com.rensatec.component.dm.customer.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Segment(
    val id: String,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
    }

    class SegmentCreator : Parcelable.Creator<Segment> {

        override fun createFromParcel(parcel: Parcel): Segment {
            return Segment(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Segment?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Segment> = SegmentCreator()
    }
}
