/*
 * Holds the direction parameter of one action. Validation accepts only top, bottom, left or right,
 * and the object parcels as a single string.
 */
package com.talbetro.vdphotoselfiecapture.api.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class Parameters(
    var direction: String
): Parcelable {

    /**
     * The match is case-sensitive, so "Top" or "UP" fails.
     */
    fun isValid() = listOf(DIRECTION.TOP, DIRECTION.BOTTOM, DIRECTION.LEFT, DIRECTION.RIGHT).contains(direction)

    @Keep
    object DIRECTION {
        const val TOP = "top"
        const val BOTTOM = "bottom"
        const val LEFT = "left"
        const val RIGHT = "right"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeString(direction) }

    companion object CREATOR : Parcelable.Creator<Parameters> {
        /**
         * The non-null assertion throws if the parcel holds a null string at this position.
         */
        override fun createFromParcel(parcel: Parcel): Parameters? { return Parameters(parcel.readString()!!) }

        override fun newArray(size: Int): Array<Parameters?> = arrayOfNulls(size)
    }

}
