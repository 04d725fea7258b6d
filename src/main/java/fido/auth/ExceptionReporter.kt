package fido.auth

import logging.Logger2

/**
 * Sends every reported FIDO exception to the error log under the "fido-exception" tag.
 */
class ExceptionReporter : ErrorReporter {
    override fun reportException(exception: Exception) {
        Logger2.e(tag = "fido-exception", exception = exception)
    }
}
