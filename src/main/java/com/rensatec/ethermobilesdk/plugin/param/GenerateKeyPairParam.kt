/*
 * Holds an optional length; only null is malformed, so zero or negative values pass.
 */
package com.rensatec.ethermobilesdk.plugin.param

import androidx.annotation.Keep
import app.validation.MalformedCheck

@Keep
data class GenerateKeyPairParam (
    val length: Int? = null
): MalformedCheck {
    override fun isMalformed(): Boolean {
        return length == null
    }
}
