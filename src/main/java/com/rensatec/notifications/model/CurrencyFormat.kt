/*
 * Maps a currency code to a CurrencyFormat holding a display symbol and a typeface placement.
 * NotificationNoCommercialData reads the symbol, and reads the placement to decide where the
 * symbol goes in its amount text.
 */
package com.rensatec.notifications.model

import typography.FontType

import app.notifications.data.BoldTypeface
import app.notifications.data.CurrencyPrefixFormat
import app.notifications.data.LabelFormat
import app.notifications.data.RegularTypeface
import app.notifications.data.TitleFormat
import app.notifications.data.ValueFormat

/**
 * placement is only checked for RegularTypeface. With it the symbol leads the amount; any other
 * placement makes the symbol trail the amount.
 */
abstract class CurrencyFormat(val symbol: String, val placement: FontType) {

        /**
         * USD and all unmatched codes take the same branch, so they show the code as text with
         * RegularTypeface.
         */
        object Factory {
            // Unknown codes use the code itself as the symbol
            fun forCurrencyCode(code: String): CurrencyFormat = when (code) {
                "USD" -> TitleFormat(code, RegularTypeface)
                "EUR" -> ValueFormat("€", BoldTypeface)
                "COP" -> LabelFormat("\$", RegularTypeface)
                "PEN" -> CurrencyPrefixFormat(1)
                "ARS" -> CurrencyPrefixFormat(0)
                else -> TitleFormat(code, RegularTypeface)
            }
        }
    }
