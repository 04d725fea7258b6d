/*
 * Holds an integer status alongside an optional raw JSON payload.
 */
package com.rensatec.webapp.kit.data

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
class PluginResultDTO(
    val status: Int,
    val payload: JsonElement?
)
