/*
 * Carries four connection flags and makes them Parcelable by hand: writeToParcel stores each flag
 * as an Int, and FeaturesListCreator, exposed through the CREATOR field that Android looks up by
 * name, reads them back in the same order.
 */
package com.rensatec.glomohybrid.ui.modals.models

import android.os.Parcel
import android.os.Parcelable

data class FeaturesList (
    val softokenConnected: Boolean,
    val notificationsConnected: Boolean,
    val quickLoginConnected: Boolean,
    val wearableConnected: Boolean
        ): Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeaturesList> = FeaturesListCreator()
    }
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            // Each Boolean is written as 1 or 0, and the creator treats any nonzero Int as true,
            // so these four writes must keep the same order as the four reads.
            writeInt(if (softokenConnected) 1 else 0)
            writeInt(if (notificationsConnected) 1 else 0)
            writeInt(if (quickLoginConnected) 1 else 0)
            writeInt(if (wearableConnected) 1 else 0)
        }
    }
}

class FeaturesListCreator : Parcelable.Creator<FeaturesList> {
    override fun createFromParcel(parcel: Parcel) = with(parcel) {
        FeaturesList(
            softokenConnected = readInt() != 0,
            notificationsConnected = readInt() != 0,
            quickLoginConnected = readInt() != 0,
            wearableConnected = readInt() != 0
        )
    }

    override fun newArray(size: Int) = arrayOfNulls<FeaturesList?>(size)
}
