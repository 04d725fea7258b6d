/*
 * Turns a device token and its request data into a StorageToken. The stored seed is AES-decrypted
 * twice, then re-encrypted with the key pair's RSA public key and Base64-encoded. The private key
 * is stored as Base64 text. Unless the token type is CHROTP, the OCRA suite, or a default when
 * none is set, has its digit count and time step rewritten before it is parsed into storage form.
 */
package app.tokenstorage

import request.TokenRequest
import app.crypto4.CryptoUtils
import codec.Base64Encoder
import codec.HexCase
import app.ocra.OcraSuiteParser
import app.result6.getOrThrow
import com.rensatec.ethermobilesdk.token.storage.data.StorageToken
import com.rensatec.ethermobilesdk.token.storage.data.StorageTokenActivation
import com.rensatec.ethermobilesdk.token.storage.data.StorageTokenRSA
import com.rensatec.ethermobilesdk.renvevel.model.legacy.TokenType
import java.security.KeyPair
import javax.crypto.spec.SecretKeySpec
import token.compat.DeviceFeatures
import token.compat.toStorageOcraSuite
import renvevel.internal.SeedCipher
import renvevel.internal.ZeroByteFill
import renvevel.internal.resize
import renvevel.internal.unwrapResult

internal object TokenStorageBuilder {
    /**
     *  Build a StorageToken type used to create Token in TokenStorage
     */
    fun buildStorageToken(
        compatToken: DeviceFeatures,
        cryptoParams: TokenRequest,
        keyPair: KeyPair
    ): StorageToken {

        // Parse private key from KeyPair
        val privateKeyBytes = keyPair.private.encoded
        // Encoded with HexCase.UPPERCASE, unlike the seed below, which uses the encoder's default
        // settings.
        val privateKey64 = Base64Encoder.encode(privateKeyBytes, HexCase.UPPERCASE)

        // Parse seed from AES
        val aesEncryptedSeed = compatToken.seed
        val key = cryptoParams.deviceInfo
        val pin = cryptoParams.pin
        // Each AES key is the UTF-8 text resized to 16 bytes
        val keys = arrayOf(key, pin).map {
            // Both keys are 16 bytes, so AES with a 128-bit key is used.
            SecretKeySpec(it.toByteArray(Charsets.UTF_8).resize(16, ZeroByteFill), "AES")
        }
        var rawSeed = aesEncryptedSeed
        keys.forEach {
            // Decrypts with the deviceInfo key first, then the PIN key, each with the fixed
            // SeedCipher.IV. With NoPadding, the ciphertext length must be a multiple of the
            // 16-byte block size. unwrapResult surfaces a failed step.
            rawSeed = CryptoUtils.decryptAes(rawSeed, it, "AES/CBC/NoPadding", SeedCipher.IV).unwrapResult()
        }
        // Encrypt seed with the RSA public key
        val rsaEncryptedSeed = CryptoUtils.encryptRsa(rawSeed, keyPair.public, "RSA/ECB/PKCS1Padding").getOrThrow()

        val encryptedSeedBase64 = Base64Encoder.encode(rsaEncryptedSeed)

        val tokenId = compatToken.id
        // The registered value is passed to the activation as its counter.
        val counter = compatToken.registered
        val tokenType = compatToken.type
        val ocraModel = compatToken.ocra

        // Apply the configured digits and time step to the OCRA suite, except for CHROTP tokens
        var ocraSuite = ocraModel.suite ?: "OCRA-1:HOTP-SHA256-6:QN08-T30S"
        val timeStep = ocraModel.timeStep
        val digits = ocraModel.otpLength
        if (tokenType != TokenType.CHROTP) {
            val suiteParts = ocraSuite.split(":").toMutableList()
            // A suite with fewer than three colon-separated parts is kept unchanged.
            if (suiteParts.size >= 3) {
                if (digits != null) {
                    val cryptoParts = suiteParts[1].split("-").toMutableList()
                    // Replaces the last dash part of the crypto function. For example,
                    // HOTP-SHA256-6 with digits "8" becomes HOTP-SHA256-8, and an empty digits
                    // string falls back to 6.
                    cryptoParts[cryptoParts.size - 1] = if (digits.isEmpty()) "6" else digits
                    suiteParts[1] = cryptoParts.joinToString("-")
                }
                if (timeStep != null) {
                    val dataParts = suiteParts[2].split("-").toMutableList()
                    val lastPart = dataParts.last()
                    val step = if (timeStep.isEmpty()) "30" else timeStep
                    dataParts[dataParts.size - 1] =
                        lastPart.substring(0, 1) + step + lastPart.reversed().substring(0, 1)
                    suiteParts[2] = dataParts.joinToString("-")
                }
                ocraSuite = suiteParts.joinToString(":")
            }
        }

        // The RSA record holds the private key text, two empty fields and "1.0". The activation
        // repeats tokenId and carries the RSA-encrypted seed and the counter.
        return StorageToken(
            tokenId,
            StorageTokenRSA(privateKey64, "", "", "1.0"),
            StorageTokenActivation(tokenId, "", "", encryptedSeedBase64, counter),
            OcraSuiteParser.parse(ocraSuite).toStorageOcraSuite()
        )
    }
}
