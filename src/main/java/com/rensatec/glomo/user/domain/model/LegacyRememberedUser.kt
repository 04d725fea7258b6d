/*
 * Holds a remembered user's username, first name and document, mapped to JSON field names through
 * Gson's SerializedName and passed between components as a Parcelable. The parcel constructor
 * reads the three strings in the order writeToParcel writes them and turns any null read into an
 * empty string.
 */
package com.rensatec.glomo.user.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LegacyRememberedUser(
    @SerializedName(
        "username"
    ) val username: String,
    @SerializedName(
        "firstName"
    ) val firstName: String,
    @SerializedName(
        "document"
    ) val document: String
) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(username)
        parcel.writeString(firstName)
        parcel.writeString(document)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LegacyRememberedUser> = object : Parcelable.Creator<LegacyRememberedUser> {
            override fun createFromParcel(parcel: Parcel): LegacyRememberedUser {
                return LegacyRememberedUser(parcel)
            }

            override fun newArray(size: Int): Array<LegacyRememberedUser?> {
                return arrayOfNulls(size)
            }
        }
    }
}
