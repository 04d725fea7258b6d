/*
 * Wraps RSA key generation, salt byte generation and password key derivation so that each returns
 * a Result2 instead of throwing. Each method catches its exceptions and returns them as
 * Result2.Failure; the methods share no state.
 */
package crypto

import app.result6.Result2
import com.rensatec.ethermobilesdk.cipher.token.exception.TokenException
import token.crypto2.CryptoCore
import crypto.keys2.SecretKeyBundle
import crypto.keys2.SecretKeyGeneratorAttributes
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPrivateKey
import java.security.interfaces.RSAPublicKey

internal object CryptoOperations {

    fun generateRsaKeyPair(keySize: Int): Result2<RSAKeyPair> {
        return try {
            // A generator failure is wrapped in a TokenException with the
            // ERROR_GENERATING_RSA_KEY_PAIR code, then caught by the outer try and returned as a
            // Failure.
            val keyPair = try {
                val generator = KeyPairGenerator.getInstance("RSA")
                generator.initialize(keySize)
                generator.genKeyPair()
            } catch (ex: Exception) {
                val message = "Error generating RSA key pair."
                throw TokenException("ERROR_GENERATING_RSA_KEY_PAIR", message, ex)
            }
            Result2.Success(
                RSAKeyPair(
                    keyPair.public as RSAPublicKey,
                    keyPair.private as RSAPrivateKey,
                ),
            )
        } catch (ex: Exception) {
            // Also catches a failed cast of the generated keys to the RSA key interfaces.
            Result2.Failure(ex)
        }
    }

    fun processBytes(length: Int, seed: ByteArray?): Result2<ByteArray> = try {
        Result2.Success(CryptoCore.generateSalt(length, seed))
    } catch (ex: Exception) {
        Result2.Failure(ex)
    }

    fun buildFromPassword(
        password: String,
        attributes: SecretKeyGeneratorAttributes,
    ): Result2<SecretKeyBundle> = try {
        Result2.Success(CryptoCore.deriveKey(password, attributes))
    } catch (e: Exception) {
        Result2.Failure(e)
    }
}
