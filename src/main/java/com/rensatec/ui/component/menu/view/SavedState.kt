/*
 * Saves one selected flag along with the base View state so it survives saving and restoring.
 * writeToParcel adds a single byte after the superclass data. CREATOR first lets the parcel
 * constructor read the superclass data, then reads that byte. Both sides must keep the same order.
 */
package com.rensatec.ui.component.menu.view

import android.os.Parcel
import android.os.Parcelable
import android.view.View

class SavedState : View.BaseSavedState {
    var selected = false

    constructor(superState: Parcelable?) : super(superState)
    constructor(partial: Parcel) : super(partial)

    override fun writeToParcel(outParcel: Parcel, i: Int) {
        super.writeToParcel(outParcel, i)
        outParcel.writeByte((if (selected) 1 else 0).toByte())
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SavedState?> =
            object : Parcelable.Creator<SavedState?> {
                override fun createFromParcel(source: Parcel): SavedState {
                    val ss = SavedState(source)
                    // Only the byte value 1 restores as true. Any other byte restores as false.
                    ss.selected = source.readByte().toInt() == 1
                    return ss
                }

                override fun newArray(i: Int): Array<SavedState?> {
                    return arrayOfNulls(i)
                }
            }
    }
}
