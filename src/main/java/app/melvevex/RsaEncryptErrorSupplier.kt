/*
 * Supplies the RSA encrypting error code and text that unwrapResult copies onto a new exception,
 * along with the original cause.
 */
package app.melvevex

import com.rensatec.ethermobilesdk.cipher.torlevel.exception.TorleVelException

internal object RsaEncryptErrorSupplier : () -> TorleVelException {
    override fun invoke(): TorleVelException = TorleVelException(
        errorCode = "ERROR_ENCRYPTING_RSA_DATA",
        errorDescription = "Error encrypting RSA data.",
        cause = null
    )
}
