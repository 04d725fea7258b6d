/*
 * Wraps one string-keyed map whose values, unlike AdditionalDataDTO's, may be null.
 */
package com.rensatec.plugin.appsflyer.models

import androidx.annotation.Keep

@Keep
internal data class LinkGeneratorDTO(
    val dataLinkGenerator: Map<String, Any?>
)
