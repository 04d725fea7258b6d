/*
 * Holds one logged-in flag that can pass between Android components as a Parcelable or be built
 * from a loosely typed map.
 */
package com.rensatec.glomohybrid.base.store.model

import android.os.Parcel
import android.os.Parcelable

data class UserIsLogged(val userIsLogged: Boolean) : Parcelable {

    companion object CREATOR : Parcelable.Creator<UserIsLogged> {
        override fun createFromParcel(parcel: Parcel): UserIsLogged {
            // Only 1 reads as true, which matches the 1 or 0 that writeToParcel writes.
            val userIsLogged = parcel.readInt() == 1
            return UserIsLogged(userIsLogged)
        }

        override fun newArray(size: Int): Array<UserIsLogged?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A missing key or a non-Boolean value gives false, so mapOf("userIsLogged" to "true") yields
     * false.
     */
    constructor(map: Map<String, *>) : this(map["userIsLogged"] as? Boolean ?: false)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (userIsLogged) 1 else 0)
    }

}
