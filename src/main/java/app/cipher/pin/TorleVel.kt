/*
 * Encrypts a string with a fresh DES key, then uses an RSA public key built from the modulus
 * string to encrypt both the DES ciphertext and the first 16 bytes of the key. The parts are
 * joined behind the key index as uppercase Base64Encoder output. A bad length returns a Failure at
 * once. A TorleVelException from the cipher steps is logged through reportError and returned
 * wrapped in a Failure. All the work is in the companion, so no instance is needed.
 */
package app.cipher.pin

import android.content.Context
import com.rensatec.ethermobilesdk.cipher.torlevel.exception.TorleVelException
import app.melvevex.TorleVelUtils
import app.melvevex.DesEncryptAction
import app.melvevex.DesEncryptErrorSupplier
import app.melvevex.RsaEncryptAction
import app.melvevex.RsaEncryptErrorSupplier
import codec.Base64Encoder
import codec.HexCase
import java.security.interfaces.RSAPrivateKey
import logging.LogDispatcher
import error.reporting.reportException
import app.result6.Result2

class TorleVel(val context: Context) {

    var privateKey: RSAPrivateKey? = null

    companion object {

        /**
         * Logs the exception with the operation name under cipher_operation, so a report shows
         * which call failed.
         */
        fun reportError(operation: String, exception: TorleVelException) {
            LogDispatcher.reportException(
                exception, TorleVel::class.java, linkedMapOf(
                    "cipher_operation" to operation
                )
            )
        }

        fun encrypt(data: String, modulus: String, keyIndex: String, isHexString: Boolean): Result2<String> {
            // Hex input takes two characters per byte, so both limits double. For example, 16 hex
            // characters pass while 17 or 482 fail, and 240 plain characters pass while 12 or 248
            // fail.
            val isValidLength = if (isHexString) {
                data.length <= 240 * 2 && data.length % 16 == 0
            } else {
                data.length <= 240 && data.length % 8 == 0
            }
            if (!isValidLength) {
                return Result2.Failure(
                    TorleVelException(
                        errorCode = "ERROR_INVALID_BLOCK_SIZE",
                        errorDescription = "Invalid data length to encrypt.",
                        cause = null
                    )
                )
            }
            try {
                val clearBytes = if (isHexString) {
                    Base64Encoder.decode(source = data, sourceCase = HexCase.UPPERCASE)
                } else {
                    val dataBytes = data.toByteArray()
                    val dataHex = Base64Encoder.encode(bytes = dataBytes, targetCase = HexCase.UPPERCASE)
                    Base64Encoder.decode(source = dataHex, sourceCase = HexCase.UPPERCASE)
                }
                val publicKey = TorleVelUtils.parseRsaPublicKey(modulus)
                val desKey = TorleVelUtils.generateDesKey()
                // DES runs first, and its ciphertext, not the clear bytes, is what the RSA step
                // below encrypts.
                val desEncryptedData = TorleVelUtils.unwrapResult(
                    DesEncryptAction(desKey, clearBytes) ,
                    DesEncryptErrorSupplier
                )
                val rsaEncryptedData = TorleVelUtils.unwrapResult(RsaEncryptAction(desEncryptedData, publicKey, "RSA/ECB/PKCS1Padding"), RsaEncryptErrorSupplier)
                val encryptedDataHex = Base64Encoder.encode(bytes = rsaEncryptedData, targetCase = HexCase.UPPERCASE)

                // Only the first 16 bytes of the key's encoded form are sent, RSA-encrypted with
                // the same key and padding as the payload.
                val desKeyBytes = desKey.encoded.copyOfRange(0,16)
                val encryptedDesKey = TorleVelUtils.unwrapResult(RsaEncryptAction(desKeyBytes, publicKey, "RSA/ECB/PKCS1Padding"), RsaEncryptErrorSupplier)
                val encryptedDesKeyHex = Base64Encoder.encode(bytes = encryptedDesKey, targetCase = HexCase.UPPERCASE)

                // key index, "01", RSA-encrypted key bytes, then RSA-encrypted payload
                val result = "$keyIndex" +
                    "01" +
                    encryptedDesKeyHex +
                    encryptedDataHex

                return Result2.Success(result)
            } catch (e: TorleVelException) {
                reportError("encrypt", e)
                return Result2.Failure(
                    TorleVelException(
                        errorCode = e.errorCode,
                        errorDescription = e.errorDescription,
                        cause = e
                    )
                )
            }
        }
    }
}
