/*
 * Carries RSA decryption inputs, with defaulted mode and padding strings.
 */
package com.rensatec.ethermobilesdk.plugin.param

import androidx.annotation.Keep
import app.validation.MalformedCheck

@Keep
data class RsaDecryptParam(
        val data: String? = null,
        val privateKey: String? = null,
        val mode: String = "none",
        val padding: String = "OAEPwithSHA-256andMGF1Padding"
) : MalformedCheck {

    override fun isMalformed(): Boolean {
        // Empty counts as missing, so a blank data or privateKey makes the request malformed.
        return data.isNullOrEmpty() || privateKey.isNullOrEmpty()
    }
}
