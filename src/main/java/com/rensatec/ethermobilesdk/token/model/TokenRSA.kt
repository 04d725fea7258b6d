package com.rensatec.ethermobilesdk.token.model

import androidx.annotation.Keep

/**
 * Data class representing an RSA token.
 *
 * @property privateKey the private key associated with the token.
 * @property authCode the authentication code associated with the token.
 * @property deviceId the device ID associated with the token.
 * @property protocolVersion the version of the protocol associated with the token.
 */
@Keep
data class TokenRSA(
    val privateKey: String,
    val authCode: String,
    val deviceId: String,
    val protocolVersion: String
)
