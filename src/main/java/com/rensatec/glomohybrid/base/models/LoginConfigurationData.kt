/*
 * Carries login settings (optional strings, boolean flags and an AccountType) through Android
 * parcels. Booleans are written as 1 or 0 ints and userType as its enum name. The parcel
 * constructor reads the eight values back in the order writeToParcel writes them.
 */
package com.rensatec.glomohybrid.base.models

import android.os.Parcel
import android.os.Parcelable

import user.AccountType

/**
 * Model class to define data to access/configure login.
 */
data class LoginConfigurationData(
    val user: String? = null,
    val document: String? = null,
    val userLastName: String? = null,
    val isBusinessUser: Boolean = false,
    val customerId: String? = null,
    val userType: AccountType = AccountType.PERSONAL,
    val isEnterpriseProfileAvailable: Boolean = false,
    val simplifiedView: Boolean = false
) : Parcelable {
    /**
     * A flag read as 1 becomes true and any other value becomes false. valueOf throws
     * IllegalArgumentException if the stored name matches no AccountType constant, and the !!
     * throws on a null string.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readString(),
            AccountType.valueOf(parcel.readString()!!),
            parcel.readInt() != 0,
            parcel.readInt() != 0
    )

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            with(parcel) {
                writeString(user)
                writeString(document)
                writeString(userLastName)
                writeInt(if (isBusinessUser) 1 else 0)
                writeString(customerId)
                // The name is what valueOf in the constructor turns back into the constant.
                writeString(userType.name)
                writeInt(if (isEnterpriseProfileAvailable) 1 else 0)
                writeInt(if (simplifiedView) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<LoginConfigurationData> {
        override fun createFromParcel(parcel: Parcel): LoginConfigurationData {
            return LoginConfigurationData(parcel)
        }

        override fun newArray(size: Int): Array<LoginConfigurationData?> {
            return arrayOfNulls(size)
        }
    }
}
