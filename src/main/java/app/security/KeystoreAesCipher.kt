/*
 * Encrypts and decrypts strings with an AES-GCM key kept in the Android Keystore under a fixed
 * alias and created on first use. Encryption returns the Base64 ciphertext and the Base64 IV
 * joined by '#', and decryption splits that form back apart. Null or empty input is returned as
 * is, and any failure in either direction yields null instead of throwing.
 */
package app.security

import android.annotation.TargetApi
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import app.securestorage2.StringCipher
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

@TargetApi(Build.VERSION_CODES.M)
class KeystoreAesCipher(keySize: Int) : StringCipher {
    private val alias = "glomo"

    /**
     * Looks the alias up in a freshly loaded keystore. A missing entry, a non-secret entry or a
     * lookup error all fall through to createKey.
     */
    private fun getKey(): Key {
        return KeyStore
            .getInstance("AndroidKeyStore")
            .apply { load(null) }.runCatching {
                (getEntry(alias, null) as? KeyStore.SecretKeyEntry)?.secretKey
            }.getOrNull() ?: createKey()
    }

    private fun createKey(): Key {
        val keyGen = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
        val keyGenSpec = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        ).apply {
            setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            // With randomized encryption required, the keystore chooses the IV itself, so encrypt
            // must read it back from the cipher after init.
            setRandomizedEncryptionRequired(true)
        }.build()

        return keyGen.apply {
            init(keyGenSpec)
        }.generateKey()
    }

    override fun encrypt(encryptMe: String?): String? {
        return transformIfNotEmpty(encryptMe) { input ->
            runCatching {
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                val key = getKey()
                cipher.init(Cipher.ENCRYPT_MODE, key)
                val encryptedBytes = cipher.doFinal(input.toByteArray())

                // Decryption needs the IV, so it travels with the ciphertext. Base64 never emits
                // '#', which keeps the separator unambiguous.
                val encodedIv = cipher.iv.encodeBase64()
                val encodedBytes = encryptedBytes.encodeBase64()
                "$encodedBytes#$encodedIv"
            }.getOrNull()
        }
    }

    override fun decrypt(decryptMe: String?): String? {
        return transformIfNotEmpty(decryptMe) { input ->
            runCatching {
                // Only the first and last '#'-separated parts are read.
                val split = input.split("#")
                val encryptedString = split.first()
                val iv = Base64.decode(split.last(), Base64.NO_WRAP)
                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                val key = getKey()
                // A GCM spec carries the IV and the 128-bit tag length that encryption used by
                // default.
                val ivSpec = GCMParameterSpec(128, iv)
                cipher.init(Cipher.DECRYPT_MODE, key, ivSpec)
                val decodedEncryptedBytes = Base64.decode(encryptedString, Base64.NO_WRAP)
                // doFinal also verifies the GCM tag, so changed ciphertext or a wrong IV throws,
                // and the caller gets null.
                String(cipher.doFinal(decodedEncryptedBytes))
            }.getOrNull()
        }
    }
}
