/*
 * Carries a link Uri, a string map and optional UtmData across Android Parcels. writeToParcel
 * writes the Uri, then the map size, then each key and value string, then an int flag and the
 * UtmData fields. DynamicLinkDataCreator reads these back in exactly that order, so any change to
 * the write order must be matched on the read side.
 */
package com.rensatec.dynamiclinks.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import java.util.LinkedHashMap

@Keep
data class DynamicLinkData(
    val uri: Uri,
    val data: Map<String, String> = emptyMap(),
    val utmData: UtmData? = null
) : Parcelable {
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DynamicLinkData> = DynamicLinkDataCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(uri, flags)
        // The size prefix tells the reader how many key and value string pairs follow; an empty
        // map writes only 0.
        out.writeInt(data.size)
        data.forEach {
            out.writeString(it.key)
            out.writeString(it.value)
        }
        // 0 marks a missing UtmData; 1 means its three strings follow.
        if (utmData == null) out.writeInt(0)
        else {
            out.writeInt(1)
            utmData.writeToParcel(out, flags)
        }
    }

    @Suppress("DEPRECATION")
    class DynamicLinkDataCreator : Parcelable.Creator<DynamicLinkData> {
        override fun createFromParcel(parcel: Parcel): DynamicLinkData {
            val uri = parcel.readParcelable<Uri>(DynamicLinkData::class.java.classLoader)!!
            val mapSize = parcel.readInt()
            // The map is sized from the written count and keeps entries in the order they were
            // read.
            val map = LinkedHashMap<String, String>(mapSize)
            (0 until mapSize).forEach { _ ->
                val key = parcel.readString()!!
                val value = parcel.readString()!!
                map[key] = value
            }
            val utmDataNull = parcel.readInt()
            val utmData: UtmData? = if (utmDataNull == 0) null else UtmData.CREATOR.createFromParcel(parcel)
            return DynamicLinkData(uri, map, utmData = utmData)
        }

        override fun newArray(size: Int): Array<DynamicLinkData?> {
            return arrayOfNulls(size)
        }
    }
}
