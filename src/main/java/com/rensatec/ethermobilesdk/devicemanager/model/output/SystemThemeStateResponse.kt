/*
 * Models the system theme as three singleton states whose toString gives a short label.
 */
package com.rensatec.ethermobilesdk.devicemanager.model.output

import androidx.annotation.Keep

@Keep
sealed class SystemThemeStateResponse {
    /**
     * Overriding toString replaces the data object default, so it prints Undefined instead of
     * UndefinedThemeState.
     */
    data object UndefinedThemeState : SystemThemeStateResponse() {
        override fun toString(): String {
            return "Undefined"
        }
    }
    data object LightThemeState : SystemThemeStateResponse() {
        override fun toString(): String {
            return "Light"
        }
    }
    data object DarkThemeState : SystemThemeStateResponse() {
        override fun toString(): String {
            return "Dark"
        }
    }
}
