/*
 * Encrypts and decrypts strings with AES/CBC using a random 256-bit AES key stored in private
 * shared preferences, wrapped by a 2048-bit RSA key pair held in the Android keystore under one
 * fixed alias. encrypt and decrypt are synchronized, reject a missing inherited keystore and get
 * the AES key through getOrCreateAesKey. That method calls getOrCreateRsaKeyPair to wrap or unwrap
 * the key. Each alias has its own preferences entry, while all aliases share the one RSA pair.
 */
package keystore2

import android.content.Context
import android.content.SharedPreferences
import android.security.KeyPairGeneratorSpec
import com.rensatec.ethermobilesdk.cipher.keystore.KeyStoreCipher
import com.rensatec.ethermobilesdk.cipher.keystore.exception.KeyStoreCipherException
import codec.Base64Encoder
import java.math.BigInteger
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.SecureRandom
import java.security.spec.RSAKeyGenParameterSpec
import java.util.Calendar
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import javax.security.auth.x500.X500Principal

internal class RsaKeyStoreCipher(private val context: Context) : KeyStoreCipher() {
    /**
     * Holds one Base64, RSA-wrapped AES key per alias; once an entry is lost, a new random key is
     * made for that alias, and text encrypted with the old key can no longer be decrypted.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("com.rensatec.ethermobilesdk.cipher.storage.internal.file", Context.MODE_PRIVATE)

    @Synchronized
    override fun decrypt(data: String, alias: String?): String {
        if (keyStore == null) throw KeyStoreCipherException.KEYSTORE_UNAVAILABLE
        return try {
            val secretKey = getOrCreateAesKey(alias ?: "com.rensatec.ethermobilesdk.cipher.keystore.aeskey")
            // Expected blocks: IV and cipher text.
            val cipherBundle = data.split("|")
            val iv = Base64Encoder.decode(cipherBundle[0])
            val cipherText = Base64Encoder.decode(cipherBundle[1])

            val ivSpec = IvParameterSpec(iv)

            // Prepare Cipher.
            val cipher = Cipher.getInstance("AES/CBC/PKCS5padding")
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
            val secretKey = getOrCreateAesKey(alias ?: "com.rensatec.ethermobilesdk.cipher.keystore.aeskey")
            // Each call draws a fresh 16-byte IV, the AES block size, from SecureRandom, so the
            // same text encrypted twice gives different output.
            val iv = ByteArray(16)
            SecureRandom().nextBytes(iv)
            val cipher = Cipher.getInstance("AES/CBC/PKCS5padding")
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, IvParameterSpec(iv))
            val cipherText = cipher.doFinal(data.toByteArray())
            val keyPairTag = Base64Encoder.encode("com.rensatec.ethermobilesdk.cipher.keystore.kp_18".toByteArray())

            // Bundle format: key pair tag | IV | cipher text.
            "${keyPairTag}|${Base64Encoder.encode(iv)}|${Base64Encoder.encode(cipherText)}"
        } catch (t: Throwable) {
            // If something went wrong here wrap it with a specialized exception
            throw KeyStoreCipherException("FAILED_TO_ENCRYPT", "Failed to encrypt", t)
        }
    }

    // The AES key is kept in the preferences, wrapped with the RSA key pair.
    private fun getOrCreateAesKey(alias: String): SecretKeySpec {
        // A stored key can only be unwrapped by the private key that wrapped it, so if the RSA
        // pair is ever regenerated, the AES keys already in the preferences cannot be recovered.
        return if (prefs.contains(alias)) {
            val data = Base64Encoder.decode(prefs.getString(alias, "") ?: "")
            val rsaKey = getOrCreateRsaKeyPair()
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, rsaKey.private)
            SecretKeySpec(cipher.doFinal(data), "AES")
        } else {
            // 32 random bytes form a 256-bit AES key; PKCS#1 v1.5 padding with a 2048-bit RSA key
            // accepts at most 245 input bytes, so the key fits and wraps to 256 bytes.
            val keyBytes = ByteArray(32)
            SecureRandom().nextBytes(keyBytes)
            val aesKey = SecretKeySpec(keyBytes, "AES")
            val rsaKey = getOrCreateRsaKeyPair()
            val newKey = Base64Encoder.encode(rsaKey.public.let {
                val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                cipher.init(Cipher.ENCRYPT_MODE, it)
                cipher.doFinal(aesKey.encoded)
            })
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a later call in this process already finds the alias.
            prefs.edit().putString(alias, newKey).apply()
            aesKey
        }
    }

    private fun getOrCreateRsaKeyPair(): KeyPair {
        // A missing certificate or a cast error falls through to generating a new pair. Other
        // lookup failures on an existing alias are rethrown.
        val keyEntry = try {
            val publicKey = keyStore?.getCertificate("com.rensatec.ethermobilesdk.cipher.keystore.masterkeycompat")?.publicKey
            when {
                publicKey != null -> keyStore?.getEntry("com.rensatec.ethermobilesdk.cipher.keystore.masterkeycompat", null)?.let {
                    // A non-private-key entry under this alias throws ClassCastException here,
                    // which the catch below turns into generating a new pair.
                    val key = (it as KeyStore.PrivateKeyEntry).privateKey
                    KeyPair(publicKey, key)
                }
                else -> null
            }
        } catch (t: Throwable) {
            // When keyStore is null, the optional call gives null, which is not false, so the
            // exception is rethrown too; only a ClassCastException or an alias that is confirmed
            // absent lets generation go ahead.
            if (t !is ClassCastException && keyStore?.containsAlias("com.rensatec.ethermobilesdk.cipher.keystore.masterkeycompat") != false) throw t
            null
        }
        // Reached when the certificate, its public key or the entry is missing; the new 2048-bit
        // pair with exponent F4 (65537) is valid for ten years from now and is returned without a
        // second lookup.
        if (keyEntry == null) {
            val start = Calendar.getInstance()
            val end = Calendar.getInstance().also {
                it.add(Calendar.YEAR, 10)
            }
            val spec = KeyPairGeneratorSpec.Builder(context)
                .setAlias("com.rensatec.ethermobilesdk.cipher.keystore.masterkeycompat")
                .setAlgorithmParameterSpec(RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                .setSubject(X500Principal("CN=com.example.cipher.keystore, O=Example"))
                .setSerialNumber(BigInteger.ONE)
                .setStartDate(start.time)
                .setEndDate(end.time).build()
            val kpg = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
            kpg.initialize(spec)
            return kpg.generateKeyPair()
        }
        return keyEntry
    }
}
