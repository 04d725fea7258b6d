package com.zenratro.camera

/**
 * A failure of the camera (opening it, its preview or a capture) that a camera fragment hands to
 * its error listeners.
 */
open class CameraException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    constructor(cause: Throwable) : this(cause.message, cause)
}
