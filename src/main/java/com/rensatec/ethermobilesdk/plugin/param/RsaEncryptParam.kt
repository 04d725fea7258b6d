/*
 * Carries RSA encryption inputs, with mode and padding defaulted when absent.
 */
package com.rensatec.ethermobilesdk.plugin.param

import androidx.annotation.Keep
import app.validation.MalformedCheck

@Keep
data class RsaEncryptParam(
        val publicKey: String? = null,
        val data: String? = null,
        val mode: String = "none",
        val padding: String = "OAEPwithSHA-256andMGF1Padding"
) : MalformedCheck {

    override fun isMalformed(): Boolean {
        // Empty counts as missing. Mode and padding have defaults, so they are not checked.
        return data.isNullOrEmpty() || publicKey.isNullOrEmpty()
    }
}
