/*
 * Profile request options whose snake_case JSON keys map onto these properties through Gson, while
 * @Keep stops shrinking from renaming them.
 */
package com.rensatec.plugin.lexisnexistmx.command.params

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class ProfileRequestParams(
    @SerializedName("custom_attributes") val customAttributes: List<String> = emptyList(),
    @SerializedName("field_identifier") val fieldIdentifier: String?,
    @SerializedName("enable_js_injection_collector") val enableJsInjectorCollector: Boolean?,
)
