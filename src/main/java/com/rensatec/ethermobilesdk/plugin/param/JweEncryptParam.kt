/*
 * Holds mutable data and publicKey strings; isMalformed returns true when either is null or empty.
 */
package com.rensatec.ethermobilesdk.plugin.param

import androidx.annotation.Keep
import app.validation.MalformedCheck

@Keep
data class JweEncryptParam (
    var data: String? = null,
    var publicKey: String? = null
): MalformedCheck {
    override fun isMalformed(): Boolean {
        return data.isNullOrEmpty() || publicKey.isNullOrEmpty()
    }
}
