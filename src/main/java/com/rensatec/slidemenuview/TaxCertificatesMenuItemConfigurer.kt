/*
 * Applies the tax certificates entry's fixed settings to a ConsentBuilderScope each time it is
 * invoked, ending with configure.
 */
package com.rensatec.slidemenuview

import android.content.Context
import app.statesetup.DisabledDisabledEnabledStatesC
import consent.config.ConsentBuilderScope

internal class TaxCertificatesMenuItemConfigurer(
    private val context: Context
) : (ConsentBuilderScope) -> Unit {

    override fun invoke(scope: ConsentBuilderScope) {
        with(scope) {
            // Priority 14; none of these four configurers uses 13.
            priority = 14
            subtitle = "taxCertificates"
            count = R.drawable.ic_international_transfers
            setTitle(context.getString(R.string.ui_menu_tax_certificates))
            configure(DisabledDisabledEnabledStatesC)
        }
    }
}
