/*
 * Gives three theme values: DARK, LIGHT and UNDEFINED.
 */
package com.rensatec.ethermobilesdk.deviceinfo.data

import androidx.annotation.Keep

@Keep
enum class SystemTheme {
    DARK, LIGHT, UNDEFINED
}
