/*
 * Carries two optional strings and a string list through Android parcels. They are read back in
 * the order writeToParcel writes them: key, action, args.
 */
package com.rensatec.glomohybrid.base.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Model class to define shortcut information.
 */
@Keep
data class ShortcutModel(
    val key: String?,
    val action: String?,
    val args: List<String> = emptyList()
) : Parcelable {
    /**
     * args is written with writeStringList from a non-null list, so createStringArrayList returns
     * a list here; the !! throws if a null list was parcelled.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()!!
            ) {
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            with(parcel) {
                writeString(key)
                writeString(action)
                writeStringList(args)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<ShortcutModel> {
        override fun createFromParcel(parcel: Parcel): ShortcutModel {
            return ShortcutModel(parcel)
        }

        override fun newArray(size: Int): Array<ShortcutModel?> {
            return arrayOfNulls(size)
        }
    }
}
