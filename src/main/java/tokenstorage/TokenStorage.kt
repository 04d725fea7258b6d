/*
 * Persists tokens as JSON in a raw store keyed by token id, converting between the domain Token
 * model and its storage counterpart with Gson. getToken and saveToken are mirror mappings: RSA
 * data is always converted, while activation and OCRA suite are optional and stay null when
 * absent. setTokenActivation builds on both, so it reads the stored token and writes back a new
 * one, and the token must already exist.
 */
package tokenstorage

import app.holder.AppComponents
import com.rensatec.ethermobilesdk.token.model.OcraSuite
import com.rensatec.ethermobilesdk.token.model.Token
import com.rensatec.ethermobilesdk.token.model.TokenActivation
import com.rensatec.ethermobilesdk.token.model.TokenRSA
import com.rensatec.ethermobilesdk.token.storage.data.StorageOcraSuite
import com.rensatec.ethermobilesdk.token.storage.data.StorageToken
import com.rensatec.ethermobilesdk.token.storage.data.StorageTokenActivation
import com.rensatec.ethermobilesdk.token.storage.data.StorageTokenRSA
import com.google.gson.Gson
import error.MeldaRenError
import error.ErrorCode

class TokenStorage(val rawStorage: TokenStorageConfig) {

    private val gson = Gson()
    private val tokenMapper = AppComponents()

    suspend fun deleteToken(tokenId: String) {
        rawStorage.deleteToken(tokenId)
    }

    suspend fun getToken(tokenId: String): Token {
        val json = rawStorage.readTokenJson(tokenId)
        // Gson returns null for a null or empty JSON string, which turns a missing token into
        // MeldaRenError with TOKEN_NOT_FOUND; malformed JSON fails inside Gson instead.
        val stToken = gson.fromJson(json, StorageToken::class.java)
            ?: throw MeldaRenError(ErrorCode.TOKEN_NOT_FOUND)

        // Activation and ocraSuite go through let, so a null stored part stays null rather than
        // becoming an empty object.
        return Token(
            id = stToken.id,
            rsa = with(stToken.rsa) {
                TokenRSA(
                    privateKey = privateKey,
                    authCode = authCode,
                    deviceId = deviceId,
                    protocolVersion = protocolVersion
                )
            },
            activation = stToken.activation?.let {
                TokenActivation(
                    tokenId = it.tokenId,
                    data = it.data,
                    configuration = it.configuration,
                    seed = it.seed,
                    timestamp = it.timestamp
                )
            },
            ocraSuite = stToken.ocraSuite?.let {
                OcraSuite(
                    version = it.version,
                    function = it.function,
                    otpLength = it.otpLength,
                    timeStep = it.timeStep,
                    challengeType = it.challengeType,
                    challengeLength = it.challengeLength,
                    hasCounter = it.hasCounter
                )
            }
        )
    }

    /**
     * Inverse of the mapping in getToken, so a field added to one model must be mapped in both
     * methods or it is lost on a save and load round trip.
     */
    suspend fun saveToken(token: Token) {
        val stToken = StorageToken(
            id = token.id,
            rsa = with(token.rsa) {
                StorageTokenRSA(
                    privateKey = privateKey,
                    authCode = authCode,
                    deviceId = deviceId,
                    protocolVersion = protocolVersion
                )
            },
            activation = token.activation?.let {
                StorageTokenActivation(
                    tokenId = it.tokenId,
                    data = it.data,
                    configuration = it.configuration,
                    seed = it.seed,
                    timestamp = it.timestamp
                )
            },
            ocraSuite = token.ocraSuite?.let {
                StorageOcraSuite(
                    version = it.version,
                    function = it.function,
                    otpLength = it.otpLength,
                    timeStep = it.timeStep,
                    challengeType = it.challengeType,
                    challengeLength = it.challengeLength,
                    hasCounter = it.hasCounter
                )
            }
        )

        val json = gson.toJson(stToken)

        // Stores the JSON under token.id, the same key getToken reads.
        rawStorage.writeTokenJson(
            tokenId = token.id,
            json = json
        )
    }

    suspend fun setTokenActivation(
        tokenId: String,
        activation: TokenActivation,
        ocraSuite: OcraSuite
    ) {
        // Throws TOKEN_NOT_FOUND if nothing is stored; only rsa is carried over, and any earlier
        // activation and ocraSuite are replaced.
        val token = getToken(tokenId)
        saveToken(
            Token(
                id = tokenId,
                rsa = token.rsa,
                activation = activation,
                ocraSuite = ocraSuite
            )
        )
    }
}
