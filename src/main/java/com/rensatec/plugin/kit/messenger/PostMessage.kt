/*
 * Groups a plugin name, origin, action and untyped payload into one value.
 */
package com.rensatec.plugin.kit.messenger

import androidx.annotation.Keep

@Keep
@Suppress("unused")
data class PostMessage(
    val pluginName: String,
    val origin: String,
    val action: String,
    val payload: Any
)
