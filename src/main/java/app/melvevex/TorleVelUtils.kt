/*
 * Holds the key and result helpers shared by the cipher actions. An action such as
 * DesEncryptAction runs a CryptoUtils call lazily, and unwrapResult turns its Result2 into bytes
 * or throws a TorleVelException using the paired error supplier. DES keys come from deriveDesKey
 * for decryption or generateDesKey for encryption, both in the layout K1 K2 K1. RSA keys are
 * generated or rebuilt from a hex modulus, always with exponent F4.
 */
package app.melvevex

import app.result6.Result2
import com.rensatec.ethermobilesdk.cipher.torlevel.exception.TorleVelException
import com.rensatec.ethermobilesdk.cipher.token.exception.TokenException
import java.math.BigInteger
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.interfaces.RSAPublicKey
import java.security.spec.RSAKeyGenParameterSpec
import java.security.spec.RSAPublicKeySpec
import java.util.Properties
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.DESedeKeySpec

object TorleVelUtils {
    /**
     * Initialization Vector to be used with ciphers
     */
    val ZERO_IV: ByteArray = byteArrayOf(0, 0, 0, 0, 0, 0, 0, 0)

    /**
     * Public exponent (F4) used for RSA keys
     */
    val RSA_PUBLIC_KEY_EXPONENT = RSAKeyGenParameterSpec.F4

    /**
     * Runs resultSupplier once and returns its bytes on Success. On Failure, key, algorithm,
     * parameter and padding errors take errorSupplier's code and text. IllegalBlockSizeException,
     * which a JCE cipher throws when NoPadding input is not a multiple of the block size, gets
     * ERROR_INVALID_BLOCK_SIZE. Anything else gets ERROR_INTERNAL. The original exception is
     * always kept as the cause.
     */
    fun unwrapResult(
        resultSupplier: () -> Result2<ByteArray>,
        errorSupplier: () -> TorleVelException
    ): ByteArray {
        return when (val result = resultSupplier()) {
            is Result2.Success -> result.value
            is Result2.Failure -> {
                val exception = result.exception
                throw when (exception) {
                    is NoSuchAlgorithmException,
                    is NoSuchPaddingException,
                    is InvalidKeyException,
                    is InvalidAlgorithmParameterException,
                    is BadPaddingException,
                    -> TorleVelException(errorSupplier().errorCode, errorSupplier().errorDescription, exception)
                    is IllegalBlockSizeException -> TorleVelException(
                        "ERROR_INVALID_BLOCK_SIZE",
                        "Invalid block size.",
                        exception
                    )
                    else -> TorleVelException("ERROR_INTERNAL", "Error internal.", exception)
                }
            }
        }
    }

    /**
     * Builds a two-key DESede key for decryption from the first 16 bytes of [key],
     * repeating its first 8 bytes as the third key part.
     *
     * @param key Source bytes of the key
     */
    @Throws(TorleVelException::class)
    fun deriveDesKey(key: ByteArray): SecretKey {
        // The key array needs at least 16 bytes. A shorter array makes arraycopy throw, which is
        // reported as ERROR_GENERATING_CIPHERING_KEY; bytes after index 15 are ignored.
        try {
            val goPinDesKey = ByteArray(24)
            System.arraycopy(key, 0, goPinDesKey, 0, 16)
            // Example: key A0..A7 B0..B7 gives goPinDesKey A0..A7 B0..B7 A0..A7, which is the 24
            // bytes DESedeKeySpec needs.
            System.arraycopy(key, 0, goPinDesKey, 16, 8)

            val spec = DESedeKeySpec(goPinDesKey)
            val des = SecretKeyFactory.getInstance("DESede").generateSecret(spec)
            return des
        } catch (e: Exception) {
            throw TorleVelException(
                errorCode = "ERROR_GENERATING_CIPHERING_KEY",
                errorDescription = "Error generating key to decrypt.",
                cause = e
            )
        }
    }

    /**
     * Generates a new 2048-bit RSA key pair
     * @return [KeyPair] The generated RSA key pair
     */
    @Throws(TorleVelException::class)
    fun generateRsaKeyPair(): KeyPair {
        try {
            val spec = RSAKeyGenParameterSpec(2048, RSA_PUBLIC_KEY_EXPONENT)

            val keyGen = KeyPairGenerator.getInstance("RSA")
            keyGen.initialize(spec)
            return keyGen.genKeyPair()
        } catch (e: Exception) {
            // Each call builds a fresh generator and key pair. The failure is wrapped twice, so
            // the cause chain runs TorleVelException, then TokenException, then the original
            // error, and both carry ERROR_GENERATING_RSA_KEY_PAIR.
            val exception = TokenException(
                errorCode = "ERROR_GENERATING_RSA_KEY_PAIR",
                errorDescription = "Error generating RSA key pair.",
                cause = e
            )
            throw TorleVelException(
                errorCode = exception.errorCode,
                errorDescription = exception.errorDescription,
                cause = exception
            )
        }
    }

    /**
     * Builds an RSA public key from the given modulus
     *
     * @param modulus Hexadecimal modulus of the key
     */
    @Throws(TorleVelException::class)
    fun parseRsaPublicKey(modulus: String): RSAPublicKey {
        // The two failure paths give different codes. A modulus that is not hex, such as "xyz",
        // fails in BigInteger and reaches the outer catch as ERROR_GENERATING_RSA_KEY_PAIR. A
        // parsed modulus that the key factory rejects becomes a TokenException, and its
        // ERROR_GENERATING_PUBLIC_KEY code is copied outward.
        try {
            // The modulus is read as base-16, so "0100" parses to 256 and leading zeros do not
            // change the value.
            val modeHex = BigInteger(modulus, 16)
            try {
                val rsaKeySpec = RSAPublicKeySpec(modeHex, RSA_PUBLIC_KEY_EXPONENT)
                val keyFactory = KeyFactory.getInstance("RSA")
                return keyFactory.generatePublic(rsaKeySpec) as RSAPublicKey
            } catch (e: Exception) {
                throw TokenException(
                    errorCode = "ERROR_GENERATING_PUBLIC_KEY",
                    errorDescription = "Error generating RSA public key.",
                    cause = e
                )
            }
        } catch (e: Exception) {
            throw if (e is TokenException) {
                TorleVelException(
                    errorCode = e.errorCode,
                    errorDescription = e.errorDescription,
                    cause = e
                )
            } else TorleVelException(
                errorCode = "ERROR_GENERATING_RSA_KEY_PAIR",
                errorDescription = "Error generating RSA key pair.",
                cause = e
            )
        }
    }

    /**
     * Generates a random two-key DESede key for encryption
     */
    @Throws(TorleVelException::class)
    fun generateDesKey(): SecretKey {
        try {
            val specialArray = ByteArray(8)
            SecureRandom().nextBytes(specialArray)

            val incrementArray = ByteArray(8)
            SecureRandom().nextBytes(incrementArray)

            // Random halves A and B give A B A, the same layout deriveDesKey builds, so the key
            // holds 16 random bytes.
            val goPinDesKey = ByteArray(24)
            System.arraycopy(specialArray, 0, goPinDesKey, 0, 8)
            System.arraycopy(incrementArray, 0, goPinDesKey, 8, 8)
            System.arraycopy(specialArray, 0, goPinDesKey, 16, 8)

            val spec = DESedeKeySpec(goPinDesKey)
            val des = SecretKeyFactory.getInstance("DESede").generateSecret(spec)
            return des
        } catch (e: Exception) {
            throw TorleVelException(
                errorCode = "ERROR_GENERATING_CIPHERING_KEY",
                errorDescription = "Error generating key to encrypt.",
                cause = e
            )
        }
    }

    /**
     * Returns the value of "generalTag.customTag" when that key exists; for example "url" with
     * "eu" reads "url.eu". Otherwise "generalTag.default" is read when customTag is empty, or when
     * it is "default" and prop.contains(defaultTag) holds. Because && binds tighter than ||, an
     * empty customTag alone is enough. Every other case returns null.
     */
    @Throws(TorleVelException::class)
    fun lookupProperty(generalTag: String, customTag: String, prop: Properties): String? {
        val specificTag = "$generalTag.$customTag"
        val defaultTag = "$generalTag.default"
        return when {
            prop.containsKey(specificTag) -> prop.getProperty("$generalTag.$customTag")
            prop.contains(defaultTag) && customTag == "default" || customTag == "" -> prop.getProperty("$generalTag.default")
            else -> null
        }
    }
}
