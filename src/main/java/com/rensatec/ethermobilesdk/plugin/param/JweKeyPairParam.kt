/*
 * Holds key and content algorithm names plus a length defaulting to 1024; length is never
 * validated, so null passes.
 */
package com.rensatec.ethermobilesdk.plugin.param

import androidx.annotation.Keep
import app.validation.MalformedCheck

@Keep
data class JweKeyPairParam (
    val keyAlgorithm: String? = null,
    val contentAlgorithm: String? = null,
    val length: Int? = 1024
): MalformedCheck {
    override fun isMalformed(): Boolean {
        return keyAlgorithm.isNullOrEmpty() || contentAlgorithm.isNullOrEmpty()
    }
}
