/*
 * Defers an RSA encryption of data with the public key and a caller-chosen transformation to
 * CryptoUtils.encryptRsa, so that unwrapResult can run it.
 */
package app.melvevex

import app.crypto4.CryptoUtils
import app.result6.Result2
import java.security.interfaces.RSAPublicKey

internal class RsaEncryptAction(
    private val data: ByteArray,
    private val key: RSAPublicKey,
    private val transformation: String
) : () -> Result2<ByteArray> {
    override fun invoke(): Result2<ByteArray> {
        return CryptoUtils.encryptRsa(
            data,
            key,
            transformation
        )
    }
}
