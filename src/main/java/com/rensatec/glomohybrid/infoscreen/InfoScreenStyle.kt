/*
 * Sealed set of info screen styles; only the default, ID 0.
 */
package com.rensatec.glomohybrid.infoscreen

sealed class InfoScreenStyle {
    data object StyleDefault : InfoScreenStyle() {
        const val ID = 0
    }
}
