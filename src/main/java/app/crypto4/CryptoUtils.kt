/*
 * Encrypts and decrypts strings with an AES key derived for this app install, and wraps
 * single-call AES and RSA cipher operations in Result2. Both string methods derive the key the
 * same way: a SHA-256 digest of the package name and first install time, plus the UTF-8 bytes of a
 * 128-character seed. A reinstall that changes the first install time therefore gives a different
 * key. encryptString puts a random IV in front of the ciphertext, and decryptString splits it back
 * off. Caught exceptions are reported through logCryptoError and returned as Result2.Failure.
 */
package app.crypto4

import android.content.Context
import android.util.Base64
import app.result6.Result2
import token.crypto2.CryptoCore
import token.crypto2.Hasher
import crypto.keys2.SecretKeyBundle as DerivedKey
import crypto.keys2.SecretKeyGeneratorAttributes
import error.reporting.reportException
import java.security.InvalidKeyException
import java.security.Key
import java.security.PrivateKey
import java.security.PublicKey
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import logging.LogDispatcher

class CryptoUtils {

    // Output format: Base64(iv)|Base64(encrypted data)
    fun encryptString(context: Context, data: String, seed: String): Result2<String> {
        // String.length counts UTF-16 chars, not encoded bytes. A seed of the wrong length fails
        // here before any key work, and the failure is not logged.
        if (seed.length != SEED_LENGTH) return Result2.Failure(InvalidKeyException("Seed length must be $SEED_LENGTH bytes"))

        return try {
            // The key is derived again on every call, with PBKDF2withHmacSHA1 producing a 256-bit
            // AES key. The app digest is decoded as UTF-8 text before it is passed in.
            val derived = CryptoCore.deriveKey(
                context.deriveAppKey().toString(CHARSET),
                SecretKeyGeneratorAttributes("PBKDF2withHmacSHA1", "AES", 256, 8192, 16, seed.toByteArray(CHARSET))
            )
            // A fresh random IV is made for each call. It is sent as the first field
            // so decryption can rebuild the cipher.
            val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
            // With CBC and PKCS5 padding, the ciphertext is the plaintext rounded up to the next
            // 16-byte block. For example, 5 bytes become 16, and exactly 16 bytes become 32.
            val cipher = derived.getCipher("AES/CBC/PKCS5Padding", Cipher.ENCRYPT_MODE, iv)

            // '|' is not in the Base64 alphabet, so in a well-formed value it appears only as the
            // separator between the IV and the ciphertext.
            Result2.Success(
                "${
                    Base64.encodeToString(
                        iv,
                        Base64.DEFAULT
                    )
                }|${
                    Base64.encodeToString(
                        cipher.doFinal(data.toByteArray(CHARSET)),
                        Base64.DEFAULT
                    )
                }"
            )
        } catch (ex: Throwable) {
            // Catching Throwable means Errors thrown by the cipher are also turned into a Failure
            // here.
            logCryptoError(ENCRYPTION_MODE, ex)
            Result2.Failure(ex)
        }
    }

    /**
     * Expects the exact format encryptString produces, made with the same seed on the same
     * install.
     */
    fun decryptString(context: Context, data: String, seed: String): Result2<String> {
        if (seed.length != SEED_LENGTH) return Result2.Failure(InvalidKeyException("Seed length must be $SEED_LENGTH bytes"))

        return try {
            val splitContent = data.split("|")
            // A value with no '|' or with more than one is rejected before any key is derived, and
            // this rejection is not logged.
            if (splitContent.size != 2) return Result2.Failure(Exception("Encrypted data is corrupted and does not include its IV."))

            val iv = Base64.decode(splitContent.first(), Base64.DEFAULT)
            val derived = CryptoCore.deriveKey(
                context.deriveAppKey().toString(CHARSET),
                SecretKeyGeneratorAttributes("PBKDF2withHmacSHA1", "AES", 256, 8192, 16, seed.toByteArray(CHARSET))
            )
            // A key that differs from the one used to encrypt usually fails the padding check in
            // doFinal, which lands in the catch below. It can also yield garbled text instead.
            val cipher = derived.getCipher("AES/CBC/PKCS5Padding", Cipher.DECRYPT_MODE, iv)

            Result2.Success(
                cipher.doFinal(
                    Base64.decode(
                        splitContent[1],
                        Base64.DEFAULT
                    )
                ).toString(CHARSET)
            )
        } catch (ex: Throwable) {
            logCryptoError(DECRYPTION_MODE, ex)
            Result2.Failure(ex)
        }
    }

    /**
     * Used by both string methods. It initialises the cipher with the bundle's key and the given
     * IV.
     */
    private fun DerivedKey.getCipher(algorithm: String, encryptionMode: Int, iv: ByteArray): Cipher = Cipher.getInstance(algorithm).also {
        it.init(encryptionMode, key, IvParameterSpec(iv))
    }

    companion object {

        private const val DECRYPTION_MODE = "decrypt"
        private const val ENCRYPTION_MODE = "encrypt"
        private const val SEED_LENGTH = 128
        private val CHARSET = Charsets.UTF_8

        /**
         * The caller supplies the transformation string and the IV. Only Exception is caught here,
         * so Errors propagate to the caller.
         */
        fun encryptAes(data: ByteArray, key: Key, algorithm: String, iv: ByteArray): Result2<ByteArray> = try {
            Result2.Success(data.runCipher(algorithm, Cipher.ENCRYPT_MODE, key, iv))
        } catch (ex: Exception) {
            logCryptoError(ENCRYPTION_MODE, ex)
            Result2.Failure(ex)
        }

        /**
         * RSA has no IV. Input longer than the key size minus the padding overhead makes doFinal
         * throw, and that is returned as a Failure.
         */
        fun encryptRsa(data: ByteArray, publicKey: PublicKey, algorithm: String): Result2<ByteArray> = try {
            Result2.Success(data.runCipher(algorithm, Cipher.ENCRYPT_MODE, publicKey))
        } catch (ex: Exception) {
            logCryptoError(ENCRYPTION_MODE, ex)
            Result2.Failure(ex)
        }

        fun decryptAes(data: ByteArray, key: Key, algorithm: String, iv: ByteArray): Result2<ByteArray> = try {
            Result2.Success(data.runCipher(algorithm, Cipher.DECRYPT_MODE, key, iv))
        } catch (ex: Exception) {
            logCryptoError(DECRYPTION_MODE, ex)
            Result2.Failure(ex)
        }

        fun decryptRsa(data: ByteArray, privateKey: PrivateKey, algorithm: String): Result2<ByteArray> = try {
            Result2.Success(data.runCipher(algorithm, Cipher.DECRYPT_MODE, privateKey))
        } catch (ex: Exception) {
            logCryptoError(DECRYPTION_MODE, ex)
            Result2.Failure(ex)
        }

        // SHA-256 of the package name followed by its first install time
        private fun Context.deriveAppKey(): ByteArray {
            val name = packageName
            // The package name and the install time in milliseconds are joined as plain text
            // before hashing.
            val time = packageManager.getPackageInfo(name, 0).firstInstallTime
            return Hasher.digest("$name$time", "SHA-256")
        }

        private fun ByteArray.runCipher(algorithm: String, encryptionMode: Int, key: Key, iv: ByteArray): ByteArray = Cipher.getInstance(algorithm).apply {
            init(encryptionMode, key, IvParameterSpec(iv))
        }.doFinal(this)

        /**
         * Overload for ciphers that take no IV, as the RSA wrappers need.
         */
        private fun ByteArray.runCipher(algorithm: String, encryptionMode: Int, key: Key): ByteArray = Cipher.getInstance(algorithm).apply {
            init(encryptionMode, key)
        }.doFinal(this)

        /** A cipher set up for [encryptionMode] under [key] and [iv], for the symmetric commands. */
        fun createCipher(algorithm: String, encryptionMode: Int, key: Key, iv: ByteArray): Cipher =
            Cipher.getInstance(algorithm).apply { init(encryptionMode, key, IvParameterSpec(iv)) }

        /**
         * The map tags each report with the operation, "encrypt" or "decrypt".
         */
        fun logCryptoError(cipherOperation: String, ex: Throwable) = LogDispatcher.reportException(
            ex,
            CryptoUtils::class.java,
            linkedMapOf("cipher_operation" to cipherOperation),
        )
    }
}
