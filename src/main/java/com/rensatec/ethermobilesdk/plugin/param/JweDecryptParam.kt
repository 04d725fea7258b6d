/*
 * Holds mutable data, privateKey and publicKey strings; any of the three being null or empty makes
 * it malformed.
 */
package com.rensatec.ethermobilesdk.plugin.param

import androidx.annotation.Keep
import app.validation.MalformedCheck

@Keep
data class JweDecryptParam (
    var data: String? = null,
    var privateKey: String? = null,
    var publicKey: String? = null
): MalformedCheck {
    override fun isMalformed(): Boolean {
        return data.isNullOrEmpty() || privateKey.isNullOrEmpty() || publicKey.isNullOrEmpty()
    }
}
