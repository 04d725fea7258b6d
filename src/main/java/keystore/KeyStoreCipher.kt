/*
 * Encrypts and decrypts strings with keystore-backed cipher providers and returns a Result2
 * instead of throwing for provider errors. encrypt picks AES on API 24 and up or RSA below, and if
 * that throws a KeyStoreCipherException it reports the error and retries with the provider that
 * selectProvider returns for PROVIDER_KITKAT. decrypt reads a Base64 provider tag from the first
 * "|" field and passes the rest to decryptWithProvider. Each caught provider failure goes through
 * reportError.
 */
package keystore

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build

import codec.Base64Encoder

import com.rensatec.ethermobilesdk.cipher.keystore.exception.KeyStoreCipherException

import error.reporting.reportException

import keystore2.AesKeyStoreCipher
import keystore2.RsaKeyStoreCipher
import keystore2.SignatureCipher

import com.rensatec.ethermobilesdk.cipher.keystore.KeyStoreCipher as CipherProvider

import app.result6.Result2
import app.result6.Result2.Failure
import app.result6.Result2.Success

import logging.LogDispatcher

class KeyStoreCipher(val context: Context) {

    // Input is "base64(provider tag)|payload"; the keystore-backed providers use two payload fields.
    @SuppressLint("NewApi")
    fun decrypt(data: String): Result2<String> {
        // Input with fewer fields than its tag needs throws IndexOutOfBoundsException here rather
        // than returning Failure.
        val tokens = data.split("|")
        val cipherType = String(Base64Encoder.decode(tokens[0]))
        return when (cipherType) {
            PROVIDER_KITKAT -> decryptWithProvider(cipherType, tokens[1])
            PROVIDER_ANDROID_18, PROVIDER_ANDROID_23 -> {
                // The two payload fields are joined again with "|" because the provider's decrypt
                // takes them as one string.
                val encodedData = "${tokens[1]}|${tokens[2]}"
                decryptWithProvider(cipherType, encodedData)
            }
            else -> Failure(KeyStoreCipherException.ENCRYPTION_TAG_NOT_FOUND)
        }
    }

    /**
     * Only KeyStoreCipherException becomes Failure; any other exception from the provider reaches
     * the caller.
     */
    fun decryptWithProvider(
        cipherType: String,
        encodedData: String
    ): Result2<String> {
        return try {
            val provider = selectProvider(cipherType)
            val decodedData = provider.decrypt(encodedData, null)
            Success(decodedData)
        } catch (e: KeyStoreCipherException) {
            reportError("decrypt", cipherType, e)
            Failure(e)
        }
    }

    fun encrypt(data: String): Result2<String> {
        return try {
            val cipherProvider = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                AesKeyStoreCipher()
            } else {
                RsaKeyStoreCipher(context)
            }
            val encryptedData = cipherProvider.encrypt(data, null)
            Success(encryptedData)
        } catch (e: KeyStoreCipherException) {
            // The reported tag follows the branch above: AES is reported as PROVIDER_ANDROID_23
            // and RSA as PROVIDER_ANDROID_18.
            val cipherType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                PROVIDER_ANDROID_23
            } else {
                PROVIDER_ANDROID_18
            }
            reportError("encrypt", cipherType, e)
            // The first exception is only reported; if the fallback also fails, its exception is
            // the one in the returned Failure.
            return try {
                val fallbackProvider = selectProvider(PROVIDER_KITKAT)
                val encryptedData = fallbackProvider.encrypt(data, null)
                Success(encryptedData)
            } catch (e: KeyStoreCipherException) {
                reportError("encrypt", PROVIDER_KITKAT, e)
                Failure(e)
            }
        }
    }

    @SuppressLint("NewApi")
    fun selectProvider(type: String): CipherProvider {
        // The else branch covers PROVIDER_KITKAT and any other string, so an unknown tag gets
        // SignatureCipher rather than an error.
        return when (type) {
            PROVIDER_ANDROID_23 -> AesKeyStoreCipher()
            PROVIDER_ANDROID_18 -> RsaKeyStoreCipher(context)
            else -> SignatureCipher(context)
        }
    }



    companion object {
        private const val PROVIDER_ANDROID_18 = "com.rensatec.ethermobilesdk.cipher.keystore.kp_18"
        private const val PROVIDER_ANDROID_23 = "com.rensatec.ethermobilesdk.cipher.keystore.kp_23"
        private const val PROVIDER_KITKAT = "com.rensatec.ethermobilesdk.cipher.keystore.kp_fb"

        fun reportError(operation: String, provider: String, e: KeyStoreCipherException) {
            // The two tags are copied into a LinkedHashMap, which keeps the operation before the
            // provider.
            val customTags = mutableMapOf(
                "cipher_operation" to operation,
                "cipher_provider_version" to provider
            )

            LogDispatcher.reportException(
                e,
                KeyStoreCipher::class.java,
                LinkedHashMap(customTags)
            )
        }
    }

}
