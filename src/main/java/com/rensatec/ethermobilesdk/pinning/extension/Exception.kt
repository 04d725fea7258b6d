package com.rensatec.ethermobilesdk.pinning.extension

import app.datepicker.trust.TrustCertificateException
import com.rensatec.ethermobilesdk.pinning.exception.PinningException
import com.rensatec.ethermobilesdk.pinning.logger.logError
import com.rensatec.ethermobilesdk.pinning.model.result.ErrorType

/**
 * Maps the three known cipher exceptions to trust errors carrying their date or reason and keeps
 * the original as cause. Any other throwable becomes a generic unknown error with no cause
 * attached.
 */
internal fun Throwable.cipherToPinningException(): PinningException {
    return when (this) {
        is TrustCertificateException.TrustDateAfterValidity -> PinningException(ErrorType.TrustDateAfterValidity(date), this)
        is TrustCertificateException.TrustDateBeforeValidity -> PinningException(ErrorType.TrustDateBeforeValidity(date), this)
        is TrustCertificateException.TrustServerHandshakeError -> PinningException(ErrorType.TrustServerHandshakeError(message), this)
        else -> PinningException(ErrorType.TrustUnknownError)
    }
}

/**
 * Log an error and throw a [PinningException] with specific [ErrorType].
 *
 * @param error [ErrorType] thrown
 * @param ex Optional cause of the error
 */
@Throws(PinningException::class)
internal fun throwError(error: ErrorType, ex: Throwable? = null): Nothing {
    // Logging happens before the throw so the error is recorded even if the caller swallows the
    // exception.
    logError(error.description, ex)
    throw PinningException(error, ex)
}

/**
 * Log an error and throw a [IllegalStateException] with specific [message].
 *
 * @param message String reason of the error.
 * @throws IllegalStateException
 */
internal fun throwError(message: String): Nothing {
    // Unlike the ErrorType overload, this one signals a programming or state problem, so it throws
    // IllegalStateException rather than PinningException.
    logError(message)
    throw IllegalStateException(message)
}

/**
 * Log an error and throw a [IllegalStateException] with specific [error] and [ex] kind.
 *
 * @param error String reason of the error.
 * @param ex Throwable exception thrown
 * @throws IllegalStateException
 */
internal fun throwError(error: String, ex: Throwable? = null): Nothing {
    logError(error, ex)
    throw IllegalStateException(error, ex)
}
