/*
 * Hashes a string with SHA-256 through Hasher, returning the digest bytes or any thrown exception
 * as Result2.
 */
package crypto2

import app.result6.Result2
import token.crypto2.Hasher

object Sha256Digest {
    fun digestSha256(text: String): Result2<ByteArray> {
        return try {
            Result2.Success(Hasher.digest(text, "SHA-256"))
        } catch (ex: Exception) {
            Result2.Failure(ex)
        }
    }
}
