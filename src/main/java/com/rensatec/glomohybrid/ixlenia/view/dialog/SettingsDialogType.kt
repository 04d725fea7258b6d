/*
 * Holds four string resource ids for a settings dialog, built either from a map or from a Parcel.
 * The parcel format is the four ints in declaration order, written by writeToParcel and read back
 * in that same order by CREATOR.
 */
package com.rensatec.glomohybrid.ixlenia.view.dialog

import android.os.Parcel
import android.os.Parcelable

/**
 * String resource ids for the title, message and buttons of a settings dialog.
 */
data class SettingsDialogType(
    val resTitleId: Int,
    val resMessageId: Int,
    val resPositiveBtnId: Int,
    val resNegativeBtnId: Int
) : Parcelable {
    /**
     * Each key must hold an Int; a missing key or a value of another type throws at its cast.
     */
    constructor(map: Map<String, Any>) : this(
        map["resTitleId"] as Int,
        map["resMessageId"] as Int,
        map["resPositiveBtnId"] as Int,
        map["resNegativeBtnId"] as Int
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(resTitleId)
        dest.writeInt(resMessageId)
        dest.writeInt(resPositiveBtnId)
        dest.writeInt(resNegativeBtnId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SettingsDialogType> {
            // Kotlin evaluates arguments left to right, so the reads match the write order;
            // reordering either side silently swaps fields.
            override fun createFromParcel(parcel: Parcel): SettingsDialogType {
                return SettingsDialogType(
                    parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt()
                )

            }

            override fun newArray(size: Int): Array<SettingsDialogType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
