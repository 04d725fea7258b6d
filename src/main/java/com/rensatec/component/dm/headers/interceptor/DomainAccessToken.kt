/*
 * Parcelable holder of a token, its type and its domain. writeToParcel and the Parcel constructor
 * must keep the same order, because fields are read back by position.
 */
package com.rensatec.component.dm.headers.interceptor

import android.os.Parcel
import android.os.Parcelable

internal data class DomainAccessToken(
    val token: String?,
    val type: String?,
    val domain: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        token = parcel.readString(),
        type = parcel.readString(),
        domain = parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(type)
        parcel.writeString(domain)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR serves as the static CREATOR field that Android looks up when
     * unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<DomainAccessToken> {
        override fun createFromParcel(parcel: Parcel): DomainAccessToken {
            return DomainAccessToken(parcel)
        }

        override fun newArray(size: Int): Array<DomainAccessToken?> {
            return arrayOfNulls(size)
        }
    }
}
