package com.zenratro.detect

import androidx.annotation.Keep

/**
 * Base exception class for detector related exceptions.
 */
@Suppress("unused")
@Keep
open class DetectorException : Exception {
    /**
     * Instantiates a new instance using the specified message.
     *
     * @param message the error message for this exception
     */
    constructor(message: String?) : super(message)

    /**
     * Instantiates a new instance using the specified message and cause.
     *
     * @param message the error message for this exception
     * @param cause   the original cause of this exception
     */
    constructor(message: String?, cause: Throwable) : super(message, cause)
}
