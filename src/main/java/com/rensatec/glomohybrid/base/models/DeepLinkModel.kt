/*
 * Carries two optional strings, an argument list and an optional string map through Android
 * parcels. writeToParcel writes key, action and args, then a 0/1 map flag followed by the size and
 * alternating key and value strings. The parcel constructor reads them back in that order.
 */
package com.rensatec.glomohybrid.base.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.LinkedHashMap

/**
 * Model class to define deep links.
 */
@Keep
data class DeepLinkModel(
    val key: String?,
    val action: String?,
    val args: List<String> = emptyList(),
    val localArgs: Map<String, String>? = null
) : Parcelable {
    // Entries are kept as read from the parcel, null keys or values included.
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()!!,
        if(parcel.readInt() == 0) null else parcel.readInt().let { size ->
            LinkedHashMap<String?, String?>(size).apply {
                // For example, localArgs {a=1} is written as 1, 1, "a", "1". After the flag and
                // the size are read, each pass reads a key and then its value.
                for (i in 0 until size) {
                    put(parcel.readString(), parcel.readString())
                }
            } as Map<String, String>
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            with(parcel) {
                writeString(key)
                writeString(action)
                writeStringList(args)
                // Inside apply, size is the map's size, and the loop's key shadows the property
                // key.
                localArgs?.apply {
                    writeInt(1)
                    writeInt(size)
                    for((key, value) in this) {
                        writeString(key)
                        writeString(value)
                    }
                } ?: kotlin.run {
                    writeInt(0)
                }
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<DeepLinkModel> {
        override fun createFromParcel(parcel: Parcel): DeepLinkModel {
            return DeepLinkModel(parcel)
        }

        override fun newArray(size: Int): Array<DeepLinkModel?> {
            return arrayOfNulls(size)
        }
    }
}
