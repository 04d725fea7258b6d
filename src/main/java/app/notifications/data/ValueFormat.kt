/*
 * Forwards a prefix and a typeface unchanged to CurrencyFormat, the same as TitleFormat.
 */
package app.notifications.data

import com.rensatec.notifications.model.CurrencyFormat
import typography.FontType

class ValueFormat(prefix: String, typeface: FontType) : CurrencyFormat(prefix, typeface)
