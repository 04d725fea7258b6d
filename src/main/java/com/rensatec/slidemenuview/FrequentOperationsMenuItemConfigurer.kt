/*
 * Sets up one menu entry by writing fixed values into a ConsentBuilderScope and then passing
 * configure a predefined state object.
 */
package com.rensatec.slidemenuview

import android.content.Context
import app.statesetup.DisabledEnabledEnabledStatesA
import consent.config.ConsentBuilderScope

internal class FrequentOperationsMenuItemConfigurer(
    private val context: Context
) : (ConsentBuilderScope) -> Unit {

    override fun invoke(scope: ConsentBuilderScope) {
        with(scope) {
            priority = 10
            subtitle = "frequentOperations"
            count = R.drawable.ic_menu_frequency
            // The title is read from resources on each call, so it follows the held Context's
            // locale.
            setTitle(context.getString(R.string.ui_menu_frequent_operations))
            configure(DisabledEnabledEnabledStatesA)
        }
    }
}
