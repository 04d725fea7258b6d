/*
 * Derives an AES key from the password with PBKDF2 (HMAC-SHA1, 100 iterations) over the companion
 * salt, then prepares one CBC cipher for encryption and one for decryption, both started with the
 * same companion IV. The key and both ciphers are lazy, so derivation runs on the first use of
 * either cipher and its result is reused by the other.
 */
package app.crypto3

import javax.crypto.Cipher
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class PasswordCrypto(private val password: String) {

    companion object {

        val defaultSalt = "SALT_PLACEHOLDER".toByteArray()

        val defaultIv = byteArrayOf(
            0x46, 0x93.toByte(), 0x37, 0xBC.toByte(), 0xAC.toByte(), 0x0C, 0xC4.toByte(), 0x57,
            0x85.toByte(), 0x83.toByte(), 0x85.toByte(), 0x56, 0xA3.toByte(), 0xE6.toByte(), 0x85.toByte(), 0xE6.toByte()
        )
    }

    private val salt = defaultSalt

    private val key = lazy {
        val factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
        // PBEKeySpec takes the key length in bits, so 128 yields a 16-byte key, which suits
        // AES-128.
        val key = factory.generateSecret(PBEKeySpec(password.toCharArray(), salt, 100, 128))
        SecretKeySpec(key.encoded, "AES")
    }

    /**
     * Created once per instance, so every caller of encryptCipher.value gets the same Cipher
     * object and its state.
     */
    val encryptCipher = lazy {
        Cipher.getInstance("AES/CBC/PKCS5Padding").also {
            it.init(Cipher.ENCRYPT_MODE, key.value, IvParameterSpec(defaultIv))
        }
    }

    val decryptCipher = lazy {
        Cipher.getInstance("AES/CBC/PKCS5Padding").also {
            it.init(Cipher.DECRYPT_MODE, key.value, IvParameterSpec(defaultIv))
        }
    }
}
