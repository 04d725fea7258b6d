/*
 * Holds the string fields of a notification header and formats them for display. The currency code
 * goes through CurrencyFormat.Factory, which picks a symbol and decides whether it leads or trails
 * the amount. Date and hour are joined into one label. Instances cross component boundaries as a
 * Parcelable, written and read field by field in one fixed order.
 */
package com.rensatec.notifications.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import app.notifications.data.RegularTypeface

/**
 * Every field is nullable, so each formatter returns null rather than a partial string when its
 * inputs are missing.
 */
@Keep
data class NotificationNoCommercialData(
    val description: String?,
    val productType: String?,
    val amount: String?,
    val date: String?,
    val hour: String?,
    val currency: String?,
    val concept: String?,
    val notificationType: String?,
    val category: String?,
    val timer: String? = null
) : Parcelable {

    /**
     * Null whenever amount is null, even if currency is set. A null currency is looked up as an
     * empty code, which falls to the factory's fallback branch.
     */
    val currencySymbol: String?
        get() {
            return if (amount != null) {
                val currencyFormat = CurrencyFormat.Factory.forCurrencyCode(currency ?: "")
                currencyFormat.symbol
            } else {
                null
            }
        }

    fun getAmountAndCurrency(): String? {
        // The lookup runs before the null check, so it is evaluated even when the result ends up
        // null.
        val currencyFormat = CurrencyFormat.Factory.forCurrencyCode(currency ?: "")
        // Both currency and amount must be set, otherwise there is no text to show.
        return if (currency != null && amount != null) {
            // RegularTypeface puts the symbol first with a space: USD and amount 10 give "USD 10".
            // Other placements append the symbol with no space, as in "10€".
            when (val style = currencyFormat.placement) {
                is RegularTypeface ->
                    "${currencyFormat.symbol} $amount"

                else ->
                    "$amount${currencyFormat.symbol}"
            }
        } else {
            null
        }
    }

    fun getDateAndHour(): String? {
        val date = date
        if (date == null) return null
        val hour = hour
        if (hour == null) return null
        // The check ignores case, so "14h30" and "14H30" stay as they are. "14:30" gains a suffix,
        // and date "today" gives "today, 14:30 h".
        val hDot = when (hour.contains("h", true)) {
            true -> ""
            false -> " h"
        }
        return "$date, $hour$hDot"
    }

    /**
     * The write order must match the constructor argument order used in createFromParcel. Adding
     * or moving a field means changing both places.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(description)
        parcel.writeString(productType)
        parcel.writeString(amount)
        parcel.writeString(date)
        parcel.writeString(hour)
        parcel.writeString(currency)
        parcel.writeString(concept)
        parcel.writeString(notificationType)
        parcel.writeString(category)
        parcel.writeString(timer)
    }

    override fun describeContents() = 0

    /**
     * Reads ten strings in the exact order writeToParcel wrote them. Nulls round-trip as nulls.
     */
    companion object CREATOR : Parcelable.Creator<NotificationNoCommercialData> {
        override fun createFromParcel(parcel: Parcel) =
            NotificationNoCommercialData(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

        override fun newArray(size: Int) = arrayOfNulls<NotificationNoCommercialData>(size)
    }
}
