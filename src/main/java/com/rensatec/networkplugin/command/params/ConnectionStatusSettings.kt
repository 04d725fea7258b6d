/*
 * Holds one nullable delay value; @Keep protects the class from shrinking.
 */
package com.rensatec.networkplugin.command.params

import androidx.annotation.Keep

@Keep
data class ConnectionStatusSettings(
    val delay: Long?,
)
