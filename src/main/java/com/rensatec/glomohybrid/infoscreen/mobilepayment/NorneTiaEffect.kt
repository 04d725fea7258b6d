/*
 * A closed set of effects: authentication carrying a string-keyed UI model map, opening security
 * settings, or closing the screen.
 */
package com.rensatec.glomohybrid.infoscreen.mobilepayment

sealed class NorneTiaEffect {
    data class Authentication(
        val uiModel: Map<String, Any>
    ) : NorneTiaEffect()

    data object SecuritySettings : NorneTiaEffect()
    data object CloseScreen : NorneTiaEffect()
}
