package com.rensatec.ethermobilesdk.token.model

import androidx.annotation.Keep

/**
 * Represents the form used to activate a token.
 *
 * @property tokenId the id of the token to be activated
 * @property data the activation data
 * @property hashCode the hash sent with the data
 * @property salt the salt used for the hash
 */
@Keep
data class TokenActivationForm(
    val tokenId: String,
    val data: String,
    val hashCode: String,
    val salt: String
)
