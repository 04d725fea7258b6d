/*
 * Carries an Int icon value and three texts for a warning box, parcelled in field order with the
 * Int first and then the three strings. ParcelCreator reads them back in that same order and is
 * exposed as CREATOR.
 */
package com.rensatec.glomoconfig.login

import android.os.Parcel
import android.os.Parcelable

data class InfoBoxConfig(
    @JvmField val warningBoxIcon: Int,
    @JvmField val warningBoxText: String,
    @JvmField val warningBoxActionText: String,
    @JvmField val warningBoxActionValue: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(warningBoxIcon)
        out.writeString(warningBoxText)
        out.writeString(warningBoxActionText)
        out.writeString(warningBoxActionValue)
    }

    class ParcelCreator : Parcelable.Creator<InfoBoxConfig> {

        override fun createFromParcel(parcel: Parcel): InfoBoxConfig {
            return InfoBoxConfig(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InfoBoxConfig?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InfoBoxConfig> = InfoBoxConfig.ParcelCreator()
    }
}
