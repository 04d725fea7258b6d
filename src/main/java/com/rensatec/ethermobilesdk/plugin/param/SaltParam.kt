/*
 * Carries a length and an optional seed, and is valid whenever length is non-null.
 */
package com.rensatec.ethermobilesdk.plugin.param

import androidx.annotation.Keep
import app.validation.MalformedCheck

@Keep
data class SaltParam(
        val length: Int? = null,
        val seed: String? = null
): MalformedCheck {

    override fun isMalformed(): Boolean {
        // Zero or negative lengths still pass.
        return length == null
    }
}
