/*
 * Bundles a policy with new and old password strings; @Keep protects it from shrinking.
 */
package com.rensatec.ethermobilesdk.passchecker.model.internal

import androidx.annotation.Keep
import com.rensatec.ethermobilesdk.passchecker.model.api.input.Policy

@Keep
internal data class ValidationConfig(
    val policy: Policy,
    val password: String,
    val oldPassword: String
)
