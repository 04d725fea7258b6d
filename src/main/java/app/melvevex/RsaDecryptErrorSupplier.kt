/*
 * Supplies the RSA decrypting error code and text that unwrapResult copies onto a new exception,
 * along with the original cause.
 */
package app.melvevex

import com.rensatec.ethermobilesdk.cipher.torlevel.exception.TorleVelException

internal object RsaDecryptErrorSupplier : () -> TorleVelException {
    override fun invoke(): TorleVelException = TorleVelException(
        errorCode = "ERROR_DECRYPTING_RSA_DATA",
        errorDescription = "Error decrypting RSA data.",
        cause = null
    )
}
