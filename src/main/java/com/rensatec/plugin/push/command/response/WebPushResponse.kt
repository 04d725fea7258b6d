/*
 * Pairs NotificationOptions with a data map, plus an origin that can be reassigned after
 * construction.
 */
package com.rensatec.plugin.push.command.response

import androidx.annotation.Keep
import com.rensatec.push.model.NotificationOptions

@Keep
data class WebPushResponse(
    var origin: String = "",
    val notification: NotificationOptions,
    val data: Map<String, Any>
)
