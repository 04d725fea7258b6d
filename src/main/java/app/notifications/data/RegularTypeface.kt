/*
 * Provides one shared FontType instance, which CurrencyPrefixFormat always uses for placement.
 */
package app.notifications.data

import typography.FontType

object RegularTypeface : FontType()
