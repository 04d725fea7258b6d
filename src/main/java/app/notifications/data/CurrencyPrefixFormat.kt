/*
 * Builds a CurrencyFormat whose symbol is chosen from a numeric currency type.
 */
package app.notifications.data

import com.rensatec.notifications.model.CurrencyFormat

/**
 * A currencyType of 1 gives "S/", and any other value, including 0, gives "$". Placement is always
 * RegularTypeface.
 */
class CurrencyPrefixFormat(currencyType: Int) : CurrencyFormat(
    symbol = if (currencyType == 1) "S/" else "$",
    placement = RegularTypeface
)
