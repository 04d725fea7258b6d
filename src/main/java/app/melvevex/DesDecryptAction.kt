/*
 * Defers one decryption of data under key for TorleVelUtils.unwrapResult, passing
 * DESede/CBC/NoPadding and ZERO_IV to CryptoUtils.decryptAes.
 */
package app.melvevex

import app.crypto4.CryptoUtils
import app.result6.Result2
import javax.crypto.SecretKey

internal class DesDecryptAction(
    private val key: SecretKey,
    private val data: ByteArray
) : () -> Result2<ByteArray> {
    override fun invoke(): Result2<ByteArray> {
        return CryptoUtils.decryptAes(
            data,
            key,
            "DESede/CBC/NoPadding",
            TorleVelUtils.ZERO_IV
        )
    }
}
