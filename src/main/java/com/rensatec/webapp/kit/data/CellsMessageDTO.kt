/*
 * Describes a message whose JSON "op" key maps to operation, with payload and channel list
 * optional and null by default.
 */
package com.rensatec.webapp.kit.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class CellsMessageDTO(
    @SerializedName("op")
    val operation: String?,
    val payload: CellsMessagePayloadDTO? = null,
    val payloadChannel: List<ChannelMessageDTO>? = null,
)
