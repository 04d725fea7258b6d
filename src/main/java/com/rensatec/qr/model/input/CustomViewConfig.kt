/*
 * Carries an optional id, name and string map through an Android Parcel. id and options are each
 * preceded by a presence int, 0 for null and 1 when the value follows, while the name relies on
 * writeString carrying null itself. createFromParcel reads id, name, then options in the order
 * writeToParcel writes them.
 */
package com.rensatec.qr.model.input

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.LinkedHashMap

@Keep
data class CustomViewConfig(
    val id: Int? = null,
    val name: String? = null,
    val options: Map<String, String>? = null
) : Parcelable {

    companion object {
        /** Required field in [Parcelable] */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CustomViewConfig> {
            override fun createFromParcel(parcel: Parcel): CustomViewConfig = CustomViewConfig(
                id = if (parcel.readInt() == 0) null else parcel.readInt(),
                name = parcel.readString(),
                options = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val map = LinkedHashMap<String?, String?>(size)
                    repeat(size) {
                        // Pairs are read key then value, in written order, which LinkedHashMap
                        // keeps.
                        map.put(parcel.readString(), parcel.readString())
                    }
                    // The cast is unchecked and only changes the map's static type.
                    @Suppress("UNCHECKED_CAST")
                    (map as Map<String, String>)
                },
            )

            override fun newArray(size: Int): Array<out CustomViewConfig?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        if (options == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The count goes before the pairs so the reader knows how many to read; an empty map
            // writes 1 then 0.
            parcel.writeInt(options.size)
            for ((k, v) in options) {
                parcel.writeString(k)
                parcel.writeString(v)
            }
        }
    }
}
