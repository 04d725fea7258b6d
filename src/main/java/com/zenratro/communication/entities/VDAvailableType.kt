/*
 * Carries an available-type record across Android Parcels by writing its ten properties in a fixed
 * order and reading them back in the same order through CREATOR. Strings and string lists use the
 * Parcel's own encoders. The version list is written as a count followed by that many ints, so
 * writeToParcel and createFromParcel must be changed together.
 */
package com.zenratro.communication.entities

import android.os.Parcel
import android.os.Parcelable

data class VDAvailableType(
        val country: String,
        val shortDescription: String,
        val size: String,
        val groupId: List<String>,
        val requiredDocumentSides: List<String>,
        val description: String,
        val id: String,
        val type: String,
        val geographicalArea: List<String>,
        val version: List<Int>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VDAvailableType> = object : Parcelable.Creator<VDAvailableType> {
            // Reads the fields in exactly the order writeToParcel writes them. A string or list
            // that reads back as null makes the !! throw, so every field must be written non-null.
            override fun createFromParcel(source: Parcel): VDAvailableType = VDAvailableType(
                    country = source.readString()!!,
                    shortDescription = source.readString()!!,
                    size = source.readString()!!,
                    groupId = source.createStringArrayList()!!,
                    requiredDocumentSides = source.createStringArrayList()!!,
                    description = source.readString()!!,
                    id = source.readString()!!,
                    type = source.readString()!!,
                    geographicalArea = source.createStringArrayList()!!,
                    version = MutableList(source.readInt()) { source.readInt() }
            )

            override fun newArray(size: Int): Array<VDAvailableType?> = arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no property holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun toString(): String = "VDAvailableType(country=$country, shortDescription=$shortDescription, " +
            "size=$size, groupId=$groupId, requiredDocumentSides=$requiredDocumentSides, " +
            "description=$description$id, type=$type, geographicalArea=$geographicalArea, version=$version)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also{ destination ->
            destination.writeString(country)
            destination.writeString(shortDescription)
            destination.writeString(size)
            destination.writeStringList(groupId)
            destination.writeStringList(requiredDocumentSides)
            destination.writeString(description)
            destination.writeString(id)
            destination.writeString(type)
            destination.writeStringList(geographicalArea)
            // The count prefix lets createFromParcel size the list before reading it. For version
            // [1, 2] this writes 2, 1, 2, and the reader builds a list of two ints from the next
            // two reads.
            destination.writeInt(version.size)
            version.forEach { versionElement -> destination.writeInt(versionElement) }
        }
    }
}
