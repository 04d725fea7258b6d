/*
 * Defers an RSA decryption of data with the private key and a caller-chosen transformation to
 * CryptoUtils.decryptRsa, so that unwrapResult can run it.
 */
package app.melvevex

import app.crypto4.CryptoUtils
import app.result6.Result2
import java.security.interfaces.RSAPrivateKey

internal class RsaDecryptAction(
    private val data: ByteArray,
    private val key: RSAPrivateKey,
    private val transformation: String
) : () -> Result2<ByteArray> {
    override fun invoke(): Result2<ByteArray> {
        return CryptoUtils.decryptRsa(
            data,
            key,
            transformation
        )
    }
}
