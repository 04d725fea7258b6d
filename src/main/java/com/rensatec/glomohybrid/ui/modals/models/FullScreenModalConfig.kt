/*
 * Holds the content of a full-screen modal and flattens it to a Parcel by hand. The content is
 * texts, an icon Int, an optional InfoBoxConfig, an optional string list and button labels.
 * writeToParcel and FullScreenModalConfigCreator must match value by value, because the Parcel
 * stores no field names, only a sequence of values.
 */
package com.rensatec.glomohybrid.ui.modals.models

import android.os.Parcel
import android.os.Parcelable

import com.rensatec.glomoconfig.login.InfoBoxConfig

data class FullScreenModalConfig(
    val id: String,
    val title: String,
    val header: String?,
    val icon: Int,
    val text: String,
    val infoBoxConfig: InfoBoxConfig?,
    val featuresList: List<String>?,
    val positiveButtonText: String?,
    val negativeButtonText: String?
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullScreenModalConfig> = FullScreenModalConfigCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(title)
            writeString(header)
            writeInt(icon)
            writeString(text)
            writeParcelable(infoBoxConfig, flags)
            writeStringList(featuresList)
            writeString(positiveButtonText)
            writeString(negativeButtonText)
        }
    }
}

class FullScreenModalConfigCreator : Parcelable.Creator<FullScreenModalConfig> {
    override fun createFromParcel(parcel: Parcel) = with(parcel) {
        FullScreenModalConfig(
            id = readString()!!,
            title = readString()!!,
            header = readString(),
            icon = readInt(),
            text = readString()!!,
            infoBoxConfig = readParcelable(FullScreenModalConfig::class.java.classLoader),
            featuresList = createStringArrayList(),
            positiveButtonText = readString(),
            negativeButtonText = readString()
        )
    }

    override fun newArray(size: Int) = arrayOfNulls<FullScreenModalConfig?>(size)
}
