/*
 * Carries a token with its type, domain and id, and parcels them as four strings. The Parcel
 * constructor reads them back by position, so the write and read order must match.
 */
package com.rensatec.component.dm.headers.interceptor

import android.os.Parcel
import android.os.Parcelable

data class AccessToken(
    val token: String?,
    val type: String?,
    val domain: String?,
    val id: String?
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(type)
        parcel.writeString(domain)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * AccessTokenInterceptor picks the JWT interceptor only for TYPE_JWT. Every other type,
         * TYPE_TSEC included, goes to TokenSecurityInterceptor.
         */
        const val TYPE_JWT = "jwt"
        const val TYPE_TSEC = "tsec"

        @JvmField
        val CREATOR = object : Parcelable.Creator<AccessToken> {
            override fun createFromParcel(parcel: Parcel) = AccessToken(parcel)

            override fun newArray(size: Int) = arrayOfNulls<AccessToken>(size)
        }
    }
}
