/*
 * Kept request options. Url and params have no defaults, while headers, multipart and timeout
 * default to null.
 */
package com.rensatec.networkplugin.command.params

import androidx.annotation.Keep
import com.google.gson.JsonElement
import net.syvevex.FormDataBody

@Keep
class RequestParams(
    val url: String,
    val params: JsonElement?,
    val headers: Map<String, String>? = null,
    val multipart: FormDataBody? = null,
    val timeout: Int? = null,
)
