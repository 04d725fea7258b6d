/*
 * Holds one named on/off indicator, whose id Gson reads from the JSON key indicatorId, and parcels
 * it as two strings followed by the flag.
 */
package com.rensatec.component.dm.customer.domain.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Indicator(

    @SerializedName("indicatorId")
    val id : String,

    val name: String,

    val isActive : Boolean
) : Parcelable {

    companion object CREATOR : Creator<Indicator> {

        override fun createFromParcel(parcel: Parcel): Indicator {
            // Fields are read in the order they were written, and the Boolean travels as an Int, 1
            // for true and 0 for false, so any nonzero value reads back as true. A null string
            // makes the !! throw.
            return Indicator(
                id = parcel.readString()!!,
                name = parcel.readString()!!,
                isActive = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Indicator?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeInt(if (isActive) 1 else 0)
    }
}
