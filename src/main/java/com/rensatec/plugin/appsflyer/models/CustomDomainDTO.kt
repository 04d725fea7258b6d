/*
 * Holds a single custom domain string; @Keep protects it from code shrinking.
 */
package com.rensatec.plugin.appsflyer.models

import androidx.annotation.Keep

@Keep
internal data class CustomDomainDTO(
    val customDomain: String
)
