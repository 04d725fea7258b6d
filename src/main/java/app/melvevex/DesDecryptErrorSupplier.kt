/*
 * Supplies the decrypting error code and text that unwrapResult copies onto a new exception, along
 * with the original cause.
 */
package app.melvevex

import com.rensatec.ethermobilesdk.cipher.torlevel.exception.TorleVelException

internal object DesDecryptErrorSupplier : () -> TorleVelException {
    override fun invoke(): TorleVelException = TorleVelException(
        errorCode = "ERROR_DECRYPTING",
        errorDescription = "Error decrypting data.",
        cause = null
    )
}
