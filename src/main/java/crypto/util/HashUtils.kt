/*
 * Hashes text with the named algorithm and catches any exception from the digest as a Result2
 * failure, which getOrThrow then unwraps; the resulting bytes are encoded in uppercase.
 */
package crypto.util

import app.result6.Result2
import app.result6.getOrThrow
import codec.HexCase
import codec.Base64Encoder as HexEncoder
import token.crypto2.Hasher
import java.security.NoSuchAlgorithmException

@Throws(NoSuchAlgorithmException::class)
fun hash(algorithm: String, text: String): String {
    val outcome: Result2<ByteArray> = try {
        Result2.Success(Hasher.digest(text, algorithm))
    } catch (e: Exception) {
        Result2.Failure(e)
    }
    val digested: ByteArray = outcome.getOrThrow()
    return HexEncoder.encode(digested, HexCase.UPPERCASE)
}
