/*
 * Holds optional inputs for a symmetric key operation and counts as malformed unless both alg and
 * password are non-empty.
 */
package com.rensatec.ethermobilesdk.plugin.param

import androidx.annotation.Keep
import app.validation.MalformedCheck

@Keep
data class SymmetricKeyParam(
    val password: String? = null,
    val alg: String? = null,
    val iterations: Int? = null,
    val salt: String? = null,
    val saltLength: Int? = null
) : MalformedCheck {

    override fun isMalformed(): Boolean = !(this.alg?.isNotEmpty() == true && this.password.isNullOrEmpty().not())
}
