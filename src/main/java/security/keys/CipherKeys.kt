package security.keys

import android.content.Context
import app.crypto4.CryptoUtils
import app.provider.ErrorReporter
import app.provider.KeyStoreCleaner
import app.result6.getOrThrow
import java.security.Key
import java.security.MessageDigest
import javax.crypto.spec.SecretKeySpec

/**
 * The AES key and iv of the shared storage's values. The apps that share the storage are signed by
 * the same signer (the share permission checks it), so both are derived from the signing
 * certificate's SHA-256: the key is its SHA-256 (AES-256), the iv its MD5.
 */
class CipherKeys(context: Context) {

    private val signature: String by lazy {
        KeyStoreCleaner.getSigningSha256(context, null)
            ?: ErrorReporter.logAndThrow(message = "Could not read the application's signature")
    }

    val keySpec: Lazy<Key> = lazy { SecretKeySpec(digest("SHA-256"), "AES") }

    val secretBytes: Lazy<ByteArray> = lazy { digest("MD5") }

    val helper = Helper

    private fun digest(algorithm: String): ByteArray =
        MessageDigest.getInstance(algorithm).digest(signature.toByteArray(Charsets.UTF_8))

    object Helper {
        fun encryptAes(dataToEncrypt: ByteArray, key: Key, cipherFormat: String, iv: ByteArray): Result<ByteArray> =
            runCatching { CryptoUtils.encryptAes(dataToEncrypt, key, cipherFormat, iv).getOrThrow() }

        fun decryptAes(dataToDecrypt: ByteArray, key: Key, cipherFormat: String, iv: ByteArray): Result<ByteArray> =
            runCatching { CryptoUtils.decryptAes(dataToDecrypt, key, cipherFormat, iv).getOrThrow() }
    }
}
