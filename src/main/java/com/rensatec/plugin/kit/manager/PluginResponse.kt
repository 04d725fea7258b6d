/*
 * Wraps any result value, including null, as the payload of a response.
 */
package com.rensatec.plugin.kit.manager

import androidx.annotation.Keep

@Keep
data class PluginResponse(val payload: Any?)
