/*
 * Item is a list entry that can travel in a Parcel through its own writeToParcel and ItemCreator,
 * and it is also marked for kotlinx.serialization. The writer stores the fields in a fixed order
 * (tag, text, _accessibleText, accessibleTextOnClick, selected), and createFromParcel reads them
 * back in that same order, so any change must be made to both.
 */
package com.rensatec.showinfo.velroto.modal

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class Item(
    val tag: String,
    val text: String,
    private val _accessibleText: String?,
    val accessibleTextOnClick: String?,
    var selected: Boolean = false
) : Parcelable {
    /**
     * Falls back to text when no accessible text was given, e.g. text "Red" with null
     * _accessibleText reads "Red".
     */
    val accessibleText: String
        get() = _accessibleText ?: text

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(tag)
            writeString(text)
            writeString(_accessibleText)
            writeString(accessibleTextOnClick)
            // The boolean is stored as an int; the reader treats any nonzero value as true.
            writeInt(if (selected) 1 else 0)
        }
    }

    class ItemCreator : Parcelable.Creator<Item> {
        override fun createFromParcel(source: Parcel): Item {
            // The two !! calls rely on tag and text being non-null properties, so the writer
            // always wrote a string in those slots.
            return Item(
                tag = source.readString()!!,
                text = source.readString()!!,
                _accessibleText = source.readString(),
                accessibleTextOnClick = source.readString(),
                selected = source.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Item?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Item> = ItemCreator()
    }
}
