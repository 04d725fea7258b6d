/*
 * Implements (ConsentBuilderScope) -> Unit, so an instance can be passed wherever a builder lambda
 * is expected. Invoke sets priority 11, a string key, an icon and a title, then calls configure.
 */
package com.rensatec.slidemenuview

import android.content.Context
import app.statesetup.DisabledEnabledEnabledStatesB
import consent.config.ConsentBuilderScope

internal class InternationalTransferHistoricalMenuItemConfigurer(
    private val context: Context
) : (ConsentBuilderScope) -> Unit {

    override fun invoke(scope: ConsentBuilderScope) {
        with(scope) {
            priority = 11
            subtitle = "internationalTransferHistorical"
            // count receives a drawable resource id, not a tally.
            count = R.drawable.ic_international_transfers
            setTitle(context.getString(R.string.ui_menu_international_transfers))
            configure(DisabledEnabledEnabledStatesB)
        }
    }
}
