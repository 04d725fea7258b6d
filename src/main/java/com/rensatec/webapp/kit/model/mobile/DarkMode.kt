/*
 * Enumerates three dark mode values: FORCE_ON, FORCE_OFF and FORCE_AUTO.
 */
package com.rensatec.webapp.kit.model.mobile

import androidx.annotation.Keep

@Keep
enum class DarkMode {
    FORCE_ON,
    FORCE_OFF,
    FORCE_AUTO,
}
