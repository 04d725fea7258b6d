/*
 * Carries a customer's id, a list of login indicators, an optional global id, an optional
 * notification count and a list of nationalities, and copies them through an Android Parcel by
 * hand. writeToParcel and DataLoginsCreator.createFromParcel must keep the same field order:
 * customer id, indicator count and each indicator, global id, a presence flag with the optional
 * count, then nationality count and each nationality. Each nested element writes and reads itself
 * through its own writeToParcel and CREATOR, so any change on one side must be made on the other.
 */
package com.rensatec.component.dm.customer.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class IndicatorsDataLogins(
    val customerId: String,
    val indicators: List<IndicatorLoginsEntity> = emptyList(),
    val customerIdGlobal: String?,
    val notificationTotal: Int?,
    val nationalities: List<Nationalities>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.customerId)
        // The size goes first so the reader knows how many elements follow; two indicators write
        // 2, then both bodies.
        parcel.writeInt(this.indicators.size)
        indicators.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(this.customerIdGlobal)
        // Presence flag, followed by the value only when it is set
        if (notificationTotal != null) {
            parcel.writeInt(1)
            parcel.writeInt(notificationTotal)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeInt(this.nationalities.size)
        nationalities.forEach {
            it.writeToParcel(parcel, flags)
        }
    }


    class DataLoginsCreator : Parcelable.Creator<IndicatorsDataLogins> {

        override fun createFromParcel(parcel: Parcel): IndicatorsDataLogins {

            // The `!!` throws if this slot holds null; writing always stores the non-null
            // customerId here.
            val customerId = parcel.readString()!!

            val indicatorsSize = parcel.readInt()
            val indicators = ArrayList<IndicatorLoginsEntity>(indicatorsSize)
            for (i in 0 until indicatorsSize) {
                val indicator = IndicatorLoginsEntity.CREATOR.createFromParcel(parcel)
                indicators.add(indicator)
            }
            val customerIdGlobal = parcel.readString()

            val hasNotificationTotalValue = parcel.readInt()
            // A flag of 0 gives null; any other value reads the next int as the count, which
            // matches the 0/1 flag written above.
            val notificationTotal = if (hasNotificationTotalValue == 0) {
                null
            } else {
                parcel.readInt()
            }

            val nationalitiesSize = parcel.readInt()
            val nationalities = ArrayList<Nationalities>(nationalitiesSize)
            for (j in 0 until nationalitiesSize) {
                val nationality = Nationalities.CREATOR.createFromParcel(parcel)
                nationalities.add(nationality)
            }

            return IndicatorsDataLogins(
                customerId,
                indicators,
                customerIdGlobal,
                notificationTotal,
                nationalities
            )
        }

        override fun newArray(size: Int): Array<IndicatorsDataLogins?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IndicatorsDataLogins> = DataLoginsCreator()
    }
}
