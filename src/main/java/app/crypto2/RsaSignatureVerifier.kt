/*
 * Checks a SHA256withRSA signature over the given bytes with this public key. A mismatch yields
 * Success(false); an unusable key or a malformed signature surfaces as Failure.
 */
package app.crypto2

import app.result6.Result2
import java.security.PublicKey
import java.security.Signature

fun PublicKey.verifySignature(
    dataToVerify: ByteArray,
    signature: ByteArray
): Result2<Boolean> {
    return runCatching {
        val signatureInstance = Signature.getInstance("SHA256withRSA")
        signatureInstance.initVerify(this)
        signatureInstance.update(dataToVerify)
        signatureInstance.verify(signature)
    }.map { isValid ->
        Result2.Success(isValid)
    }.getOrElse { e ->
        Result2.Failure(e)
    }
}
