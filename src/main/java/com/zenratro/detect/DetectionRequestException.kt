package com.zenratro.detect

import androidx.annotation.Keep

/**
 * Exception class thrown when a detection request can't be sent.
 */
@Suppress("unused")
@Keep
class DetectionRequestException : DetectorException {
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
