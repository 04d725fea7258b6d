package fido.auth

import logging.Logger2

/**
 * Sends every reported FIDO exception to the error log, with "fido-exception" as its message.
 */
class ExceptionReporter : ErrorReporter {
    override fun reportException(exception: Exception) {
        Logger2.e("fido-exception", exception)
    }
}
