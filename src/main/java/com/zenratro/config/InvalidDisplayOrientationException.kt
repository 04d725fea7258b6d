package com.zenratro.config

/**
 * Exception thrown when an invalid display orientation is found.
 *
 * @param message the error message for this exception
 */
internal class InvalidDisplayOrientationException(message: String) : ConfigurationException(message)
