package com.rensatec.ethermobilesdk.token.model

import androidx.annotation.Keep

/**
 * Represents the details of a token, including its unique identifier and the timestamp when it was activated.
 *
 * @property id The unique identifier of the token.
 * @property activationTimestamp The timestamp when the token was activated, represented as a Long value.
 */
@Keep
data class TokenDetail(
    val id: String,
    val activationTimestamp: Long
)
