/*
 * Carries symmetric cipher inputs: algorithm, key, data, optional IV and mode.
 */
package com.rensatec.ethermobilesdk.plugin.param

import androidx.annotation.Keep
import app.validation.MalformedCheck

@Keep
data class SymmetricEncDecParam(
        val alg: String? = null,
        val key: String? = null,
        val data: String? = null,
        val iv: String? = null,
        val mode: String? = null
) : MalformedCheck {

    override fun isMalformed(): Boolean {
        // iv is left out, so a missing IV passes, but every other field must be non-empty.
        return alg.isNullOrEmpty() || key.isNullOrEmpty() || data.isNullOrEmpty() || mode.isNullOrEmpty()
    }
}
