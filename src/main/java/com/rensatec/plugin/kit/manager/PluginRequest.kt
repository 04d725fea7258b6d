/*
 * Pairs a plugin id and command id with an unparsed Gson JsonElement payload.
 */
package com.rensatec.plugin.kit.manager

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class PluginRequest(val pluginId: String, val commandId: String, val payload: JsonElement)
