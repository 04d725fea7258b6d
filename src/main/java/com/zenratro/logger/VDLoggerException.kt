package com.zenratro.logger

/**
 * Base type for logger failures; may be created with or without a message.
 */
open class VDLoggerException : Exception {

    /**
     * Initialises a new instance of [VDLoggerException] with a specific message.
     * @param message The message to assign to this exception.
     */
    constructor(
        message: String
    ) : super(message)

    /**
     * Initialises a new instance of [VDLoggerException].
     */
    constructor()

}
