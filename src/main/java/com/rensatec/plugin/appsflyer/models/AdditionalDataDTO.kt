/*
 * Wraps a string-keyed map of non-null values; @Keep protects it from shrinking.
 */
package com.rensatec.plugin.appsflyer.models

import androidx.annotation.Keep

@Keep
internal data class AdditionalDataDTO(
    val data: Map<String, Any>
)
