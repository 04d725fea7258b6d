/*
 * Maps JSON keys channelName and channelPayload onto name and payload, where name is declared
 * non-null and payload may be null.
 */
package com.rensatec.webapp.kit.model.mobile

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

@Keep
data class ChannelMessage(
    @SerializedName("channelName")
    val name: String,
    @SerializedName("channelPayload")
    val payload: JsonElement?
)
