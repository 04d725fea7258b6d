package com.rensatec.networkplugin.command.params

import androidx.annotation.Keep
import com.google.gson.JsonElement
import yz.MultipartData

/**
 * Only url is required; params may be null and the rest default to null.
 */
@Keep
class RequestParams(
    val url: String,
    val params: JsonElement?,
    val headers: Map<String, String>? = null,
    val multipart: MultipartData? = null,
    val timeout: Int? = null,
)
