/*
 * NativeListModalConfiguration holds a selected value and an optional list of Items, and it can
 * travel in a Parcel. Writer and creator share one layout: the selected string, a presence flag,
 * the list size, then each Item in Item's own layout. Because of the flag, a null list stays null
 * after the round trip and stays distinct from an empty list.
 */
package com.rensatec.showinfo.velroto.modal

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.serialization.Serializable

@Serializable
@Keep
data class NativeListModalConfiguration(
    val selected: String?,
    val values: List<Item>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(selected)
        // A null list writes only the flag 0; an empty list writes 1, then size 0.
        if(values == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(values.size)
            // Each Item is written inline without a class name, so reading must call Item.CREATOR
            // directly.
            values.forEach { it.writeToParcel(dest, flags) }
        }
    }

    class NativeListModalConfigurationCreator : Parcelable.Creator<NativeListModalConfiguration> {
        override fun createFromParcel(source: Parcel): NativeListModalConfiguration {
            val selected = source.readString()
            val values = if(source.readInt() == 0) {
                null
            } else {
                // For example, flag 1 and size 2 make this read two Items in turn, using the same
                // order they were written in.
                val finalSize = source.readInt()
                val values = ArrayList<Item>(finalSize)
                repeat(finalSize) {
                    values.add(Item.CREATOR.createFromParcel(source))
                }
                values
            }
            return NativeListModalConfiguration(
                selected = selected,
                values = values
            )
        }

        override fun newArray(size: Int): Array<NativeListModalConfiguration?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NativeListModalConfiguration> = NativeListModalConfigurationCreator()
    }
}
