/*
 * Computes message digests and HMACs by algorithm name, returning the bytes as Result2.Success or
 * a caught exception as Result2.Error.
 */
package crypto

import app.result4.Result2
import app.result6.HashAlgorithm
import app.result6.HmacAlgorithm
import java.security.MessageDigest
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

internal object DigestOps {

    fun digest(hashAlgorithm: HashAlgorithm, data: ByteArray): Result2<ByteArray> {
        return try {
            val algorithm = hashAlgorithm.algorithm
            val digest = MessageDigest.getInstance(algorithm)
            // A new MessageDigest is made per call, so no digest state is shared between calls.
            Result2.Success(digest.digest(data))
        } catch (ex: Exception) {
            Result2.Error(ex)
        }
    }

    @JvmStatic
    fun hmac(hmacAlgorithm: HmacAlgorithm, keyBytes: ByteArray, data: ByteArray): Result2<ByteArray> {
        val algorithm = hmacAlgorithm.algorithm
        return try {
            val mac = Mac.getInstance(algorithm)
            // An unknown algorithm name or a rejected key is returned as an Error instead of
            // thrown.
            mac.init(SecretKeySpec(keyBytes, algorithm))
            Result2.Success(mac.doFinal(data))
        } catch (error: Exception) {
            Result2.Error(error)
        }
    }
}
