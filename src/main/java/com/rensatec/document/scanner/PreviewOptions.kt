/*
 * Carries a path, a ratio, three optional texts and a retry flag as a Parcelable, writing the
 * fields in a fixed order that createFromParcel mirrors. The Ratio is written inline by its own
 * writeToParcel, without a class name, so it is read straight back through Ratio.CREATOR.
 */
package com.rensatec.document.scanner

import android.os.Parcel
import android.os.Parcelable

data class PreviewOptions(
    val path: String,
    val ratio: Ratio,
    val titleText: String?,
    val primaryButtonText: String?,
    val secondaryButtonText: String?,
    val allowRetry: Boolean
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        ratio.writeToParcel(out, flags)
        out.writeString(titleText)
        out.writeString(primaryButtonText)
        out.writeString(secondaryButtonText)
        // The flag is stored as an int, 1 for true and 0 for false, and reading treats any nonzero
        // value as true.
        out.writeInt(if (allowRetry) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PreviewOptions> {
        override fun createFromParcel(parcel: Parcel): PreviewOptions = PreviewOptions(
            path = parcel.readString()!!,
            ratio = Ratio.CREATOR.createFromParcel(parcel),
            titleText = parcel.readString(),
            primaryButtonText = parcel.readString(),
            secondaryButtonText = parcel.readString(),
            allowRetry = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<PreviewOptions>(size)
    }
}
