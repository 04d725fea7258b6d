/*
 * Finishes activating a token stored by CreateActivationTrait. An OCRA suite is parsed from the
 * Base64 activation configuration. The new token id is the activation data's last segment, or it
 * is decrypted from that data with the stored RSA private key. The stored token is then moved to
 * that id and its activation recorded. The id is returned only if storage then reports the token
 * active.
 */
package com.rensatec.ethermobilesdk.token.trait.impl

import com.rensatec.ethermobilesdk.token.model.ActivateTokenRequest
import com.rensatec.ethermobilesdk.token.model.OcraSuite
import com.rensatec.ethermobilesdk.token.model.Token
import token.crypto.decryptActivationData
import codec.Base64Encoder
import codec.HexCase
import error.ErrorCode
import app.ocra.OcraSuiteParser
import tokenstorage.TokenStorage
import trait.Trait
import util.lastSegment

/**
 * Completes activation with response and token configuration.
 */
internal class ActivateTokenTrait(private val tokenStorage: TokenStorage, private val ocraSuite: OcraSuite?) : Trait<ActivateTokenRequest, String>(){
    override suspend fun perform(request: ActivateTokenRequest): String {
        // Falls back to the configured suite when the activation configuration can't be parsed
        val newSuite = runCatching { OcraSuiteParser.parse(Base64Encoder.decode(request.activation.configuration).toString(Charsets.UTF_8)) }
            .getOrElse { ocraSuite ?: throw request.createTokenError(ErrorCode.INVALID_OCRA_SUITE) }

        // Every failure in this block becomes the cause of a new BAD_TOKEN_ACTIVATION error,
        // including the one thrown deliberately below.
        return try {
            request.run {
                val tokenId = activation.tokenId
                val newTokenId = if (!activation.data.contains("#"))
                    // CreateActivationTrait stores the private key as uppercase hex, so
                    // uppercasing keeps it in step with the uppercase decode mode.
                    activation.decryptActivationData(Base64Encoder.hexToBytes(tokenStorage.getToken(tokenId).rsa.privateKey.uppercase(), HexCase.UPPERCASE))
                else activation.data.lastSegment()

                // Move the stored token under its new id.
                if (newTokenId != activation.tokenId) {
                    // The token is read before it is deleted so its RSA material survives the
                    // move; only rsa is copied to the new record.
                    val token = tokenStorage.getToken(tokenId)
                    tokenStorage.deleteToken(tokenId)
                    tokenStorage.saveToken(Token(id = newTokenId, rsa = token.rsa))
                }

                // The activation is keyed by the new id, so this must run after the move.
                tokenStorage.setTokenActivation(newTokenId, activation, newSuite)

                //Double-checking Activation request
                val activeTokenId = if (tokenStorage.getToken(newTokenId).isActive()) newTokenId
                else {
                    // Both ids are cleared so no half-activated record remains under either one.
                    tokenStorage.deleteToken(newTokenId)
                    tokenStorage.deleteToken(activation.tokenId)
                    throw request.createTokenError(ErrorCode.BAD_TOKEN_ACTIVATION)
                }

                activeTokenId
            }
        } catch (e: Throwable) { throw request.createTokenError(ErrorCode.BAD_TOKEN_ACTIVATION, e) }
    }
}
