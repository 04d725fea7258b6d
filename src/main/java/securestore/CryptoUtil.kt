/*
 * Encrypts and decrypts strings with AES under raw key bytes, carrying the ciphertext as Base64
 * text, and derives a 256-bit key from a password and salt through a named PBKDF algorithm of the
 * "BC" provider. deviceId joins the ANDROID_ID with the hex install time, and that string can
 * serve as the salt for deriveKey.
 */
package securestore

import android.content.Context
import android.provider.Settings
import codec.Base64Encoder
import java.security.Key
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.spec.InvalidKeySpecException
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec
import renvevel.internal.getInstallTime

 object CryptoUtil {

    /**
     * Reverses encrypt by Base64-decoding the text, decrypting it, and turning the plain bytes
     * back into a string through Base64Encoder.bytesToString. keyBytes must be a valid AES key
     * length (16, 24 or 32 bytes), or init throws.
     */
    fun decrypt(text: String, keyBytes: ByteArray): String {
        val instance = Cipher.getInstance("AES")
        val key: Key = SecretKeySpec(keyBytes, "AES")
        instance.init(Cipher.DECRYPT_MODE, key)
        return Base64Encoder.bytesToString(instance.doFinal(Base64Encoder.decodeBase64(text)))
    }

    /**
     * Kotlin's toByteArray encodes the text as UTF-8 before encryption.
     */
    fun encrypt(text: String, keyBytes: ByteArray): String {
        val instance = Cipher.getInstance("AES")
        val keys: Key = SecretKeySpec(keyBytes, "AES")
        instance.init(Cipher.ENCRYPT_MODE, keys)
        val encrypted = instance.doFinal(text.toByteArray())
        return Base64Encoder.encodeBase64(encrypted)
    }

    /**
     * Fails with NoSuchProviderException when no "BC" provider is registered. The key is 256 bits,
     * which is 32 encoded bytes.
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class, NoSuchProviderException::class)
    fun deriveKey(
        password: CharArray,
        salt: ByteArray,
        algorithm: String
    ): SecretKey = SecretKeyFactory.getInstance(
        algorithm,
        "BC"
    ).generateSecret(
        PBEKeySpec(
            /* password = */ password,
            /* salt = */ salt,
            /* iterationCount = */ 2_000,
            /* keyLength = */ 256
        )
    )

    /**
     * An install time of 255 adds "ff" to the end of the ANDROID_ID.
     */
    fun deviceId(context: Context): String {
        val deviceAlias: String = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        val installTime = context.getInstallTime().toString(16)
        return deviceAlias + installTime
    }

}
