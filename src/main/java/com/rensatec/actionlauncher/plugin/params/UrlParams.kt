/*
 * Wraps a nullable URL that Gson reads from the JSON key value.
 */
package com.rensatec.actionlauncher.plugin.params

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
internal data class UrlParams(
    @SerializedName("value") val url: String?
)
