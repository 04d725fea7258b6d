/*
 * Derives password-based secret keys and produces salts, reporting failures as TokenException.
 * deriveKey checks the password and the salt settings in SecretKeyGeneratorAttributes, reuses a
 * supplied salt or calls generateSalt for one of variant bytes, then hands off to createKeySpec.
 * createKeySpec runs the configured SecretKeyFactory over a PBEKeySpec and rewraps the raw key
 * bytes under the configured algorithm. The key comes back in a SecretKeyBundle together with the
 * salt. Failures along the way pass through toTokenException, so callers see a single exception
 * type.
 */
package token.crypto2

import com.rensatec.ethermobilesdk.cipher.token.exception.TokenException
import crypto.keys2.SecretKeyBundle
import crypto.keys2.SecretKeyGeneratorAttributes
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.spec.InvalidKeySpecException
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

object CryptoCore {

    /**
     * A zero length gives an empty salt; a negative one fails in the array allocation and surfaces
     * as ERROR_GENERATING_SALT.
     */
    @Throws(TokenException::class)
    fun generateSalt(saltLength: Int, seed: ByteArray?): ByteArray {
        return try {
            val random = if (seed == null) SecureRandom() else SecureRandom(seed)
            val salt = ByteArray(saltLength)
            random.nextBytes(salt)
            salt
        } catch (e: Exception) {
            throw toTokenException(e, "ERROR_GENERATING_SALT")
        }
    }

    @Throws(TokenException::class)
    fun deriveKey(password: String, generatorAttributes: SecretKeyGeneratorAttributes): SecretKeyBundle {
        if (password.isEmpty()) {
            throw TokenException(
                "ERROR_GENERATING_PASSWORD",
                "Parameter '%s' is mandatory".format("password"),
                InvalidKeyException()
            )
        }
        return try {
            val existingSalt = generatorAttributes.salt
            val saltLength = generatorAttributes.variant
            // A supplied salt wins and its length is not checked; otherwise variant is the salt
            // length, so a null salt with variant 16 yields a fresh 16-byte salt.
            if (existingSalt == null && saltLength <= 0) {
                throw TokenException(
                    "ERROR_GENERATING_PASSWORD",
                    "Salt algorithm is mandatory and salt length must be longer than zero",
                    Exception()
                )
            }
            val seed: ByteArray? = generatorAttributes.saltSeed
            val salt = existingSalt ?: generateSalt(saltLength, seed)
            val key: SecretKeySpec = createKeySpec(password, seed ?: salt, generatorAttributes)
             SecretKeyBundle(key, salt)
        } catch (e: Exception) {
            // The validation error raised above is already a TokenException, so it passes through
            // unchanged instead of being wrapped a second time.
            throw if (e is TokenException) e else toTokenException(e, null)
        }
    }

    /**
     * keyLength goes to PBEKeySpec, which counts bits, so 256 requests a 32-byte key.
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    fun createKeySpec(
        password: String, salt: ByteArray, secretKeyAttributes: SecretKeyGeneratorAttributes
    ): SecretKeySpec {
        val encodedPassword: CharArray = password.toCharArray()
        val keyLength: Int = secretKeyAttributes.keyLength
        val iterations: Int = secretKeyAttributes.iterations
        val keySpec = PBEKeySpec(
            encodedPassword,
            salt,
            iterations,
            keyLength
        )
        val skf: SecretKeyFactory = SecretKeyFactory.getInstance(
            secretKeyAttributes.keyFactoryAlgorithm
        )
        val secret: SecretKey = skf.generateSecret(keySpec)
        val key = secret.encoded
        val algorithm: String = secretKeyAttributes.keySpecAlgorithm
        return SecretKeySpec(key, algorithm)
    }

    /**
     * A non-null customMessage replaces the exception-based message. The code is always
     * ERROR_GENERATING_PASSWORD.
     */
    fun toTokenException(exception: Exception, customMessage: String?): TokenException {
        val message = customMessage ?: when(exception){
            is NoSuchAlgorithmException,
            is InvalidKeySpecException,
            is IllegalArgumentException -> exception.message ?: "Error generating password."
            else -> exception.message ?: "Unknown error."
        }
        return TokenException("ERROR_GENERATING_PASSWORD", message, exception)
    }

}
