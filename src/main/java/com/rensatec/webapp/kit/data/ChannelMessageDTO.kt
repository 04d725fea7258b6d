/*
 * Pairs a nullable channel name with an optional raw JSON payload.
 */
package com.rensatec.webapp.kit.data

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
class ChannelMessageDTO(
    val channelName: String?,
    val channelPayload: JsonElement? = null,
)
