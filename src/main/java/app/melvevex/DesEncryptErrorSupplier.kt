/*
 * Supplies the encrypting error code and text that unwrapResult copies onto a new exception, along
 * with the original cause.
 */
package app.melvevex

import com.rensatec.ethermobilesdk.cipher.torlevel.exception.TorleVelException

internal object DesEncryptErrorSupplier : () -> TorleVelException {
    override fun invoke(): TorleVelException = TorleVelException(
        errorCode = "ERROR_ENCRYPTING",
        errorDescription = "Error encrypting data.",
        cause = null
    )
}
