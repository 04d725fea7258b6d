/*
 * Encrypts and decrypts strings with an AES key held in the Android keystore, under the caller's
 * alias or a fixed default one, and creates the key on first use. Both public operations are
 * synchronized on the instance and first reject a missing inherited keystore. They then fetch or
 * create the key through getOrCreateSecretKey and run an AES/CBC cipher. encrypt joins three
 * Base64 parts with a pipe, and decrypt splits its input on that character. Any failure after the
 * keystore check is rewrapped as a KeyStoreCipherException with a fixed code, with the original
 * kept as its cause.
 */
package keystore2

import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import com.rensatec.ethermobilesdk.cipher.keystore.KeyStoreCipher
import com.rensatec.ethermobilesdk.cipher.keystore.exception.KeyStoreCipherException
import codec.Base64Encoder
import java.math.BigInteger
import java.security.KeyStore
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.security.auth.x500.X500Principal

internal class AesKeyStoreCipher : KeyStoreCipher() {
    private val userAuthRequired: Boolean = false

    @Synchronized
    override fun decrypt(data: String, alias: String?): String {
        // This check sits outside the try, so the unavailable-keystore exception reaches callers
        // unchanged and is not rewrapped as a decrypt failure.
        if (keyStore == null) throw KeyStoreCipherException.KEYSTORE_UNAVAILABLE
        return try {
            val secretKey = getOrCreateSecretKey(alias ?: "com.rensatec.ethermobilesdk.cipher.keystore.masterkey")
            // Expected blocks: IV and cipher text.
            val cipherBundle = data.split("|")
            // Input without a pipe splits into a single part, so reading the second part throws an
            // index error, which the catch below turns into FAILED_TO_DECRYPT.
            val iv = Base64Encoder.decode(cipherBundle[0])
            val cipherText = Base64Encoder.decode(cipherBundle[1])

            val ivSpec = IvParameterSpec(iv)

            // Prepare Cipher.
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)

            // Decrypt and return.
            String(cipher.doFinal(cipherText), Charsets.UTF_8)
        } catch (t: Throwable) {
            // If something went wrong here wrap it with a specialized exception
            throw KeyStoreCipherException("FAILED_TO_DECRYPT", "Failed to decrypt", t)
        }
    }

    @Synchronized
    override fun encrypt(data: String, alias: String?): String {
        if (keyStore == null) throw KeyStoreCipherException.KEYSTORE_UNAVAILABLE
        return try {
            val secretKey = getOrCreateSecretKey(alias ?: "com.rensatec.ethermobilesdk.cipher.keystore.masterkey")
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            // No IV is passed here, so the cipher chooses one during init; it is read back after
            // doFinal and must be kept, because decrypting needs the same 16 bytes.
            cipher.init(Cipher.ENCRYPT_MODE, secretKey)

            // toByteArray encodes as UTF-8, and CBC with padding always adds 1 to 16 bytes, so a
            // 5-byte input gives 16 bytes of cipher text and a 16-byte input gives 32.
            val cipherText = cipher.doFinal(data.toByteArray())
            val iv = cipher.iv
            val keyPairTag = "com.rensatec.ethermobilesdk.cipher.keystore.kp_23"
            // Bundle format: key pair tag | IV | cipher text.
            Base64Encoder.encode(keyPairTag.toByteArray()) + "|" +
                    Base64Encoder.encode(iv) + "|" +
                    Base64Encoder.encode(cipherText)
        } catch (t: Throwable) {
            // If something went wrong here wrap it with a specialized exception
            throw KeyStoreCipherException("FAILED_TO_ENCRYPT", "Failed to encrypt", t)
        }
    }

    /**
     * An absent entry, or an entry under the alias that is not a secret key entry, falls through
     * to generating a new key under that alias.
     */
    fun getOrCreateSecretKey(alias: String): SecretKey {
        return keyStore?.getEntry(alias, null)
            ?.let { (it as? KeyStore.SecretKeyEntry)?.secretKey }
            ?: createNewSecretKey(alias = alias)
    }

    /**
     * Builds a 256-bit CBC/PKCS7 spec for encryption and decryption whose validity ends ten years
     * after the current time, then generates the key inside the Android keystore under the alias.
     */
    private fun createNewSecretKey(alias: String): SecretKey {
        val algorithmSpec = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && userAuthRequired) {
            Calendar.getInstance().let {
                it.add(Calendar.YEAR, 10)

                KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setKeySize(256)
                    .setBlockModes("CBC")
                    .setEncryptionPaddings("PKCS7Padding")
                    .setCertificateSubject(X500Principal("CN=com.example.cipher.keystore, O=Example"))
                    .setCertificateSerialNumber(BigInteger.ONE)
                    .setKeyValidityEnd(it.getTime())
                    .setUserAuthenticationRequired(true)
                    .let { builtKeyspecBuilder ->
                        builtKeyspecBuilder.setInvalidatedByBiometricEnrollment(true)
                    }
                    .build()
            }
        } else {
            Calendar.getInstance().let {
                it.add(Calendar.YEAR, 10)
                KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
                    .setKeySize(256)
                    .setBlockModes("CBC")
                    .setEncryptionPaddings("PKCS7Padding")
                    .setCertificateSubject(X500Principal("CN=com.example.cipher.keystore, O=Example"))
                    .setCertificateSerialNumber(BigInteger.ONE)
                    .setKeyValidityEnd(it.getTime())
                    .build()
            }
        }
        val kg = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        kg.init(algorithmSpec)
        return kg.generateKey()
    }
}
