/*
 * Pairs a transformation id with a parameter map, parcelled as a string followed by a Bundle.
 * Writing turns the map into a Bundle with bundleOf, so every value must be a type bundleOf
 * accepts or it throws. Reading rebuilds the map from the Bundle's keys and falls back to an empty
 * id or empty map when either is missing.
 */
package com.rensatec.document.scanner

import android.os.Parcel
import android.os.Parcelable
import androidx.core.os.bundleOf

data class ImageTransformation(
    val transformationId: String,
    val parameters: Map<String, Any?>
) : Parcelable {
    constructor(parcel: Parcel) : this(
        transformationId = parcel.readString() ?: "",
        parameters = parcel.readBundle(ClassLoader.getSystemClassLoader())
            ?.let { bundle ->
                // Null values in the bundle are skipped
                bundle.keySet().mapNotNull { key -> bundle.get(key)?.let { key to it } }.toMap()
            }
            ?: mapOf()
    )

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(transformationId)
        writeBundle(parameters.map { it.key to it.value }.toTypedArray().let(::bundleOf))
    }

    companion object CREATOR : Parcelable.Creator<ImageTransformation> {
        override fun createFromParcel(parcel: Parcel) = ImageTransformation(parcel)

        override fun newArray(size: Int) = arrayOfNulls<ImageTransformation>(size)
    }
}
