/*
 * Builds whole-number formatters that group digits using Spanish-locale symbols.
 */
package com.rensatec.glomohybrid.base.activityConfigurators

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal class DecimalFormatFactory : Function0<DecimalFormat> {
    /**
     * Each call returns a new DecimalFormat with no fraction digits, so formatted values are
     * rounded.
     */
    override fun invoke(): DecimalFormat = DecimalFormat(FORMAT_SCRATCHCARD_AMOUNT, DecimalFormatSymbols(Locale("es")))

    companion object {
        val instance = DecimalFormatFactory()
        private const val FORMAT_SCRATCHCARD_AMOUNT = "#,###"
    }
}
