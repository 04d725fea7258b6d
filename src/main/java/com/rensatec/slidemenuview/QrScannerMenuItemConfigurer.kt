/*
 * Sets up the QR scanner menu entry: invoke writes priority 12, a key, an icon and a localized
 * title into the scope, then calls configure.
 */
package com.rensatec.slidemenuview

import android.content.Context
import app.statesetup.HiddenEnabledEnabledStatesA
import consent.config.ConsentBuilderScope

internal class QrScannerMenuItemConfigurer(
    private val context: Context
) : (ConsentBuilderScope) -> Unit {

    override fun invoke(scope: ConsentBuilderScope) {
        with(scope) {
            priority = 12
            subtitle = "qrScanner"
            count = R.drawable.ic_menu_qr
            setTitle(context.getString(R.string.ui_menu_qr_operations))
            // This state object is the only one here that starts with Hidden.
            configure(HiddenEnabledEnabledStatesA)
        }
    }
}
