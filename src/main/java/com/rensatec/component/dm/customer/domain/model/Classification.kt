/*
 * Holds a classification with its id, name and segment list, and flattens it to and from an
 * Android Parcel. writeToParcel writes the id, the name, the segment count, then each segment.
 * createFromParcel must read the same fields in that exact order. It hands each segment to
 * Segment.CREATOR on the shared parcel.
 */
package com.rensatec.component.dm.customer.domain.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep

@Keep
data class Classification(
    val classificationId : String,
    val name : String,
    val segments : List<Segment>
) : Parcelable {
    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when unparcelling.
     */
    companion object CREATOR : Creator<Classification> {
        override fun createFromParcel(parcel: Parcel): Classification {
            return Classification(
                classificationId = parcel.readString()!!,
                name = parcel.readString()!!,
                segments = run {
                    // Segments are written as a count followed by each segment's own parcel data
                    val size = parcel.readInt()
                    ArrayList<Segment>(size).also { list ->
                        repeat(size) { list.add(Segment.CREATOR.createFromParcel(parcel)) }
                    }
                },
            )
        }

        override fun newArray(size: Int): Array<Classification?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(classificationId)
            writeString(name)
            writeInt(segments.size)
            segments.forEach { it.writeToParcel(this, flags) }
        }
    }
}
