/*
 * Maps JSON keys op and payload onto a non-null operation string and an optional raw JSON payload.
 */
package com.rensatec.webapp.kit.model.mobile

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

@Keep
data class MobileMessage(
    @SerializedName("op")
    val operation: String,
    @SerializedName("payload")
    val payload: JsonElement?
)
