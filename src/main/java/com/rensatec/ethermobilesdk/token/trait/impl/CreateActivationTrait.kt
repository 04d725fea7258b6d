/*
 * Starts token activation by generating an RSA key pair and deriving a 256-bit AES key from the
 * auth code with PBKDF2 over a random 8-byte salt. It builds a '#'-joined request string ending in
 * its own SHA-256 hex checksum and encrypts it with that key. The token is saved with the hex
 * private key and credentials before the form returns, and ActivateTokenTrait later reads that key
 * to decrypt activation data. The form carries the ciphertext plus the Base64 auth-code hash and
 * salt.
 */
package com.rensatec.ethermobilesdk.token.trait.impl

import app.crypto4.CryptoUtils
import com.rensatec.ethermobilesdk.token.model.CreateActivationRequest
import com.rensatec.ethermobilesdk.token.model.Token
import com.rensatec.ethermobilesdk.token.model.TokenActivationForm
import com.rensatec.ethermobilesdk.token.model.TokenRSA
import app.crypto.consts.ZeroIvHolder
import app.result6.getOrThrow
import crypto2.RsaKeys
import crypto2.Sha256Digest
import codec.Base64Encoder
import codec.HexCase
import token.crypto2.CryptoCore
import app.result6.Result2
import crypto.keys2.SecretKeyBundle
import crypto.keys2.SecretKeyGeneratorAttributes
import tokenstorage.TokenStorage
import trait.Trait

/**
 * Request the required data to activate a token.
 */
internal class CreateActivationTrait(private val tokenStorage: TokenStorage) : Trait<CreateActivationRequest, TokenActivationForm>() {
    override suspend fun perform(request: CreateActivationRequest): TokenActivationForm { return request.run {
        val keys = RsaKeys.generateRsaKeyPair().getOrThrow()
        val publicKey = Base64Encoder.toHex(keys.public.encoded, HexCase.UPPERCASE)
        val privateKey = Base64Encoder.toHex(keys.private.encoded, HexCase.UPPERCASE)

        // Exceptions from salt generation and key derivation are wrapped in Result2, so getOrThrow
        // rethrows them the same way as the other steps.
        val saltResult: Result2<ByteArray> = try { Result2.Success(CryptoCore.generateSalt(8, null)) } catch (e: Exception) { Result2.Failure(e) }
        val salt = saltResult.getOrThrow()
        val attributes = SecretKeyGeneratorAttributes(keyFactoryAlgorithm = "PBKDF2WithHmacSHA1", keySpecAlgorithm = "AES", keyLength = 256, iterations = 1000, salt = salt)
        val secretResult: Result2<SecretKeyBundle> = try { Result2.Success(CryptoCore.deriveKey(authCode, attributes)) } catch (e: Exception) { Result2.Failure(e) }
        val secret = secretResult.getOrThrow()
        val authCodeHash =  Sha256Digest.digestSha256(authCode).getOrThrow()
        // The fields, in order, are the uppercase hex SHA-256 of the auth code, the device id, the
        // protocol version and the hex public key.
        val requestData = "${Base64Encoder.toHex(authCodeHash, HexCase.UPPERCASE)}#$deviceId#$protocolVersion#$publicKey"
        val data = "$requestData#${Base64Encoder.toHex(Sha256Digest.digestSha256(requestData).getOrThrow(), HexCase.UPPERCASE)}"

        // The token is stored under the request's token id; ActivateTokenTrait may later move it
        // to a new id.
        tokenStorage.saveToken(Token(id = this.tokenId, rsa = TokenRSA(privateKey, this.authCode, this.deviceId, this.protocolVersion)))
        TokenActivationForm(this.tokenId, Base64Encoder.encode(CryptoUtils.encryptAes(data.toByteArray(), secret.key, "AES/CBC/PKCS5Padding", ZeroIvHolder.zeroIv).getOrThrow()), Base64Encoder.encode(authCodeHash), Base64Encoder.encode(salt))
    } }
}
