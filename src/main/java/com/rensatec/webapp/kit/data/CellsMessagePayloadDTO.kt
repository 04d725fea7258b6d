/*
 * Carries a page string plus an optional map of raw JSON parameters.
 */
package com.rensatec.webapp.kit.data

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
class CellsMessagePayloadDTO(
    val page: String?,
    val params: Map<String, JsonElement>? = null,
)
