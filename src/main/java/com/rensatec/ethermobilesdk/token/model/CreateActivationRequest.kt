/*
 * Internal request with four string fields; @Keep stops code shrinking from renaming them.
 */
package com.rensatec.ethermobilesdk.token.model

import androidx.annotation.Keep

@Keep
internal data class CreateActivationRequest(
        val tokenId: String,
        val deviceId: String,
        val authCode: String,
        val protocolVersion: String
)
