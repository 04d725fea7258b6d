/*
 * Holds a nationality's id and description and writes them to a parcel as two strings, id first.
 * NationalitiesCreator reads them back in that same order, and the `!!` makes it throw if either
 * slot holds null.
 */
package com.rensatec.component.dm.customer.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class Nationalities(
    val id: String,
    val description: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(description)
    }

    class NationalitiesCreator : Parcelable.Creator<Nationalities> {

        override fun createFromParcel(parcel: Parcel): Nationalities {
            return Nationalities(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        /**
         * Returns an array of nulls of the requested size for the platform to fill.
         */
        override fun newArray(size: Int): Array<Nationalities?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Nationalities> = NationalitiesCreator()
    }
}
