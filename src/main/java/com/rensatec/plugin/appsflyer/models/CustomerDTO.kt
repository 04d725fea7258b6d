/*
 * Holds one customer identifier string; @Keep protects it from code shrinking.
 */
package com.rensatec.plugin.appsflyer.models

import androidx.annotation.Keep

@Keep
internal data class CustomerDTO(
    val customerId: String
)
