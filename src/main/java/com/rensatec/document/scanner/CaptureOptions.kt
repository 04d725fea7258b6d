/*
 * Carries capture settings as a Parcelable, written field by field and read back by CREATOR in
 * exactly the same order. The nested Ratio, NotificationConfig and Compression write and read
 * their own fields inline rather than through writeParcelable, so their field order must also stay
 * in step with this sequence.
 */
package com.rensatec.document.scanner

import android.os.Parcel
import android.os.Parcelable

data class CaptureOptions(
    val output: String,
    val buttonText: String?,
    val ratio: Ratio,
    val notificationConfig: NotificationConfig?,
    val compression: Compression,
    val transformations: List<ImageTransformation>,
    val processingImageText: String?
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(output)
        out.writeString(buttonText)

        ratio.writeToParcel(out, flags)
        // A 1 is written before a present config and a lone 0 stands for null; createFromParcel
        // reads this marker first to decide whether any config fields follow.
        notificationConfig?.let {
            out.writeInt(1)
            it.writeToParcel(out, flags)
        } ?: out.writeInt(0)
        compression.writeToParcel(out, flags)
        // The count goes first so the reader can build a list of exactly that many elements, each
        // written with its class name by writeParcelable.
        out.writeInt(transformations.size)
        transformations.forEach { out.writeParcelable(it, flags) }
        out.writeString(processingImageText)
    }

    companion object CREATOR : Parcelable.Creator<CaptureOptions> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel) = CaptureOptions(
            output = parcel.readString()!!,
            buttonText = parcel.readString(),
            ratio = Ratio.CREATOR.createFromParcel(parcel),
            notificationConfig = if (parcel.readInt() == 0) null else NotificationConfig.CREATOR.createFromParcel(parcel),
            compression = Compression.CREATOR.createFromParcel(parcel),
            transformations = MutableList(parcel.readInt()) {
                parcel.readParcelable<ImageTransformation>(CaptureOptions::class.java.classLoader)
            } as List<ImageTransformation>,
            processingImageText = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<CaptureOptions>(size)
    }
}
