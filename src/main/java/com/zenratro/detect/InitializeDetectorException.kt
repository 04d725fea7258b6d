package com.zenratro.detect

import androidx.annotation.Keep

/**
 * Exception class thrown when the detector can't initialize properly.
 */
@Suppress("unused")
@Keep
class InitializeDetectorException : DetectorException {
    /**
     * Instantiates a new instance using the specified message.
     *
     * @param message the error message for this exception
     */
    constructor(message: String?) : super(message)

    /**
     * Instantiates a new instance using the specified cause.
     *
     * @param cause the original cause of this exception
     */
    constructor(cause: Throwable) : super(cause.message, cause)
}
