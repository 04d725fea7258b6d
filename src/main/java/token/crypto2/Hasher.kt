/*
 * Hashes a string with a named MessageDigest algorithm and turns an unknown algorithm into a
 * TokenException with code ERROR_HASHING_PASSWORD.
 */
package token.crypto2

import com.rensatec.ethermobilesdk.cipher.token.exception.TokenException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Hasher {

    @Throws(TokenException::class)
    fun digest(text: String, algorithm: String): ByteArray {
        return try {
            val digest = MessageDigest.getInstance(algorithm)
            // Kotlin encodes the text as UTF-8 before hashing.
            digest.update(text.toByteArray())
            digest.digest()
        } catch (e: NoSuchAlgorithmException) {
            throw TokenException("ERROR_HASHING_PASSWORD", "Error generating hash.", e)
        }
    }
}
