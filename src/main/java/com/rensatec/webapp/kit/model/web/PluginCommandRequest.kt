package com.rensatec.webapp.kit.model.web

import androidx.annotation.Keep
import com.google.gson.JsonElement

/**
 * Command for the action [actionId] of the plugin identified by [pluginId].
 * [payload] holds the optional JSON arguments of the command.
 */
@Keep
data class PluginCommandRequest(
    val id: String,
    val pluginId: String,
    val actionId: String,
    val payload: JsonElement? = null,
)
