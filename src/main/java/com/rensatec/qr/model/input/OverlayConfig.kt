/*
 * Carries overlay display settings (two color strings, a border width and four nullable options)
 * through an Android Parcel. Every nullable non-string field is preceded by a presence int, 0 for
 * null and 1 when a value follows, while strings rely on writeString and readString carrying null
 * themselves. createFromParcel must read fields in exactly the order writeToParcel writes them,
 * because a Parcel holds no field names.
 */
package com.rensatec.qr.model.input

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class OverlayConfig(
    val backgroundColor: String? = null,
    val captureFrameColor: String? = null,
    val borderWidth: Int? = null,
    val onlyCorners: Boolean? = false,
    val aspectRatio: AspectRatio? = AspectRatio.SQUARE,
    val isFrameVisible: Boolean? = true,
    val isImageVisible: Boolean? = true
) : Parcelable {

    companion object {
        /** Required field in [Parcelable] */
        @JvmField
        val CREATOR = object : Parcelable.Creator<OverlayConfig> {
            override fun createFromParcel(parcel: Parcel): OverlayConfig = OverlayConfig(
                backgroundColor = parcel.readString(),
                captureFrameColor = parcel.readString(),
                borderWidth = if (parcel.readInt() == 0) null else parcel.readInt(),
                onlyCorners = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                aspectRatio = if (parcel.readInt() == 0) null else AspectRatio.valueOf(parcel.readString()!!),
                isFrameVisible = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isImageVisible = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<out OverlayConfig?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(backgroundColor)
        parcel.writeString(captureFrameColor)
        // Example: borderWidth = 4 writes 1 then 4; null writes only 0.
        if (borderWidth == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(borderWidth)
        }
        if (onlyCorners == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // false with its flag becomes 1 then 0, distinct from null's single 0.
            parcel.writeInt(if (onlyCorners!!) 1 else 0)
        }
        if (aspectRatio == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeString(aspectRatio.name)
        }
        if (isFrameVisible == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isFrameVisible!!) 1 else 0)
        }
        if (isImageVisible == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isImageVisible!!) 1 else 0)
        }
    }
}
