package com.rensatec.ethermobilesdk.token.model

import androidx.annotation.Keep

/**
 * Represents a Token entity that holds information about a token, its activation state, and its activation details if activated.
 *
 * @property id The unique identifier of the token.
 * @property rsa The RSA data associated with the token.
 * @property activation The TokenActivation object containing the activation details of the token. This property is null if the token hasn't been activated yet.
 * @property ocraSuite The OCRA (OATH Challenge-Response Algorithm) suite associated with the token. This property is null if the token hasn't been activated.
 */
@Keep
data class Token(
    val id: String,
    val rsa: TokenRSA,
    val activation: TokenActivation? = null,
    val ocraSuite: OcraSuite? = null
){

    /**
     * Returns true if the token is active, false otherwise.
     *
     * A token is considered active if and only if both its `activation` and `ocraSuite` properties are not null.
     *
     * @return Boolean indicating whether the token is active.
     */
    fun isActive(): Boolean {
        // Both must be present; a token with activation data but no suite, or the reverse, still
        // counts as inactive, so callers can rely on both being non-null when this returns true.
        return activation != null && ocraSuite != null
    }

}
