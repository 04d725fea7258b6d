/*
 * Wraps RSA key-pair generation and decoding of encoded key bytes in Result2, so callers get
 * Success or Failure instead of an exception. Each method makes its JCA call inside an inner try
 * that rethrows any exception as a TokenException carrying an error code, a description and the
 * original cause. The outer try then turns that TokenException into Result2.Failure. The methods
 * share no state and can be called in any order.
 */
package crypto2

import app.result6.Result2
import com.rensatec.ethermobilesdk.cipher.token.exception.TokenException
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

object RsaKeys {
    fun generateRsaKeyPair(): Result2<KeyPair> {
        return try {
            Result2.Success(
                try {
                    KeyPairGenerator.getInstance("RSA").apply {
                        // The argument is the RSA modulus size in bits.
                        initialize(2048)
                    }.genKeyPair()
                } catch (ex: Exception) {
                    // The errorCode string is what tells a caller which of the three operations
                    // failed.
                    throw TokenException(
                        errorCode = "ERROR_GENERATING_RSA_KEY_PAIR",
                        errorDescription = "Error generating RSA key pair.",
                        cause = ex
                    )
                }
            )
        } catch (ex: Exception) {
            Result2.Failure(ex)
        }
    }

    fun parsePrivateKey(bytes: ByteArray): Result2<RSAPrivateKey> {
        return try {
            Result2.Success(
                try {
                    // Expects PKCS#8 DER bytes; the cast sits inside the inner try, so a cast
                    // failure is also converted.
                    KeyFactory.getInstance("RSA").generatePrivate(
                        PKCS8EncodedKeySpec(bytes)
                    ) as RSAPrivateKey
                } catch (ex: Exception) {
                    throw TokenException(
                        errorCode = "ERROR_GENERATING_PRIVATE_KEY",
                        errorDescription = "Error loading private key.",
                        cause = ex
                    )
                }
            )
        } catch (ex: Exception) {
            Result2.Failure(ex)
        }
    }

    fun parsePublicKey(bytes: ByteArray): Result2<RSAPublicKey> {
        return try {
            Result2.Success(
                try {
                    // Expects X.509 SubjectPublicKeyInfo DER bytes, the standard encoding for
                    // public keys.
                    KeyFactory.getInstance("RSA").generatePublic(
                        X509EncodedKeySpec(bytes)
                    ) as RSAPublicKey
                } catch (ex: Exception) {
                    throw TokenException(
                        errorCode = "ERROR_GENERATING_PUBLIC_KEY",
                        errorDescription = "Error loading public key.",
                        cause = ex
                    )
                }
            )
        } catch (ex: Exception) {
            Result2.Failure(ex)
        }
    }
}
