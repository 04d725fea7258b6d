/*
 * Wraps a Gson JsonElement as the payload of a posted message.
 */
package com.rensatec.plugin.kit.manager

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class PostMessage(val payload: JsonElement)
