/*
 * Names a target page with optional raw JSON parameters and optional navigation options.
 */
package com.rensatec.webapp.kit.model.mobile

import androidx.annotation.Keep
import com.google.gson.JsonElement

@Keep
data class NavigationMessage(
    val page: String,
    val params: JsonElement?,
    val options: NavigationOptions?
)
