/*
 * Wraps one IndicatorsDataLogins as a Parcelable that also implements CustomerLogin. Writing and
 * reading both delegate entirely to the wrapped data's writeToParcel and CREATOR, so this type's
 * parcel layout is exactly that of IndicatorsDataLogins, with nothing added before or after it.
 */
package com.rensatec.component.dm.customer.domain.model

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep
import state.CustomerLogin

@Keep
data class IndicatorsLoginsEntity(
    val data: IndicatorsDataLogins,
) : Parcelable, CustomerLogin {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        data.writeToParcel(parcel, flags)
    }

    class LoginsEntityCreator : Parcelable.Creator<IndicatorsLoginsEntity> {

        override fun createFromParcel(parcel: Parcel): IndicatorsLoginsEntity {
            val data = IndicatorsDataLogins.CREATOR.createFromParcel(parcel)
            return IndicatorsLoginsEntity(data)
        }

        override fun newArray(size: Int): Array<IndicatorsLoginsEntity?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        /**
         * A static CREATOR lets the platform rebuild this wrapper when it is read from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<IndicatorsLoginsEntity> = LoginsEntityCreator()
    }

}
