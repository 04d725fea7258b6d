/*
 * Builds the internal error for a failed activation, attaching the request's configuration, data
 * and token id under fixed keys as context, with an optional cause.
 */
@file:JvmName("ActivateTokenTraitKt")

package com.rensatec.ethermobilesdk.token.trait.impl

import com.rensatec.ethermobilesdk.token.model.ActivateTokenRequest
import error.MeldaRenInternalError
import error.ErrorCode

internal fun ActivateTokenRequest.createTokenError(errorCode: ErrorCode, cause: Throwable? = null) =
    MeldaRenInternalError(errorCode, cause, mutableMapOf<String, String>().apply {
        put("activate_configuration", activation.configuration)
        put("activate_data", activation.data)
        put("activate_token_id", activation.tokenId)
    })
