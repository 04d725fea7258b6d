/*
 * The interval defaults to 3000 only when omitted, and an explicit null stays null.
 */
package com.rensatec.plugin.geolocation.command.params

import androidx.annotation.Keep

@Keep
data class WatchLocationParams(
    val interval: Long? = 3000L
)
