/*
 * Carries two camera switches through an Android Parcel, writing each Boolean as an int, 1 for
 * true and 0 for false.
 */
package com.rensatec.qr.model.input

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class CameraConfig(
    val flash: Boolean = false,
    val autoFocus: Boolean = true
) : Parcelable {

    companion object {
        /** Required field in [Parcelable] */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CameraConfig> {
            // Reads flash then autoFocus, matching writeToParcel's order; any nonzero int counts
            // as true.
            override fun createFromParcel(parcel: Parcel): CameraConfig = CameraConfig(
                flash = parcel.readInt() != 0,
                autoFocus = parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<out CameraConfig?> = arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (flash) 1 else 0)
        parcel.writeInt(if (autoFocus) 1 else 0)
    }
}
