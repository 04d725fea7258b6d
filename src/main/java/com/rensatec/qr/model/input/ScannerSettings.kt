/*
 * Carries the scanner configuration through an Android Parcel, so it can travel in an Intent or
 * Bundle. Each nullable field is written as an int presence flag followed, when present, by its
 * value. The companion CREATOR reads them back in the same field order. The nested configs write
 * and read themselves through their own writeToParcel and CREATOR.
 */
package com.rensatec.qr.model.input

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class ScannerSettings(
    val codeType: BarcodeType? = BarcodeType.QR,
    val cameraConfig: CameraConfig? = CameraConfig(),
    val customViewConfig: CustomViewConfig? = CustomViewConfig(),
    val requestCode: Int? = 1000,
    val overlayConfig: OverlayConfig? = OverlayConfig(),
    val cameraTimeout: Int? = null
) : Parcelable {

    /**
     * Writes each field as 0 for null, or as 1 followed by the value. For example, the default
     * requestCode writes 1 then 1000, while the default null cameraTimeout writes only 0.
     * Reordering or adding a field here needs the same change in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (codeType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(codeType.name)
        }
        if (cameraConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            cameraConfig.writeToParcel(parcel, flags)
        }
        if (customViewConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            customViewConfig.writeToParcel(parcel, flags)
        }
        if (requestCode == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(requestCode)
        }
        if (overlayConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            overlayConfig.writeToParcel(parcel, flags)
        }
        if (cameraTimeout == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cameraTimeout)
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ScannerSettings> {
        /**
         * Each readInt flag decides whether the next value is read, so reads must mirror
         * writeToParcel's order. codeType is restored by enum name, and valueOf throws if the name
         * is not a BarcodeType constant.
         */
        override fun createFromParcel(parcel: Parcel): ScannerSettings = ScannerSettings(
            codeType = if (parcel.readInt() == 0) null else BarcodeType.valueOf(parcel.readString()!!),
            cameraConfig = if (parcel.readInt() == 0) null else CameraConfig.CREATOR.createFromParcel(parcel) as CameraConfig,
            customViewConfig = if (parcel.readInt() == 0) null else CustomViewConfig.CREATOR.createFromParcel(parcel) as CustomViewConfig,
            requestCode = if (parcel.readInt() == 0) null else parcel.readInt(),
            overlayConfig = if (parcel.readInt() == 0) null else OverlayConfig.CREATOR.createFromParcel(parcel) as OverlayConfig,
            cameraTimeout = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        /**
         * Gives Parcel the typed, null-filled array it needs when unparcelling arrays of settings.
         */
        override fun newArray(size: Int): Array<ScannerSettings?> = arrayOfNulls(size)
    }
}
