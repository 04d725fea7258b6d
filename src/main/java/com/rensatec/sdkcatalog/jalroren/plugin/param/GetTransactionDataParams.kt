/*
 * Carries a public key and a challenge together.
 */
package com.rensatec.sdkcatalog.jalroren.plugin.param

import androidx.annotation.Keep

import app.validation.MalformedCheck

@Keep
class GetTransactionDataParams(
    val publicKey: String,
    val challenge: String
) : MalformedCheck {
    override fun isMalformed(): Boolean {
        // Only zero-length strings fail; whitespace-only values pass this check.
        return publicKey.isEmpty() || challenge.isEmpty()
    }
}
