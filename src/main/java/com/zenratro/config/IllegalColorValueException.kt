package com.zenratro.config

/**
 * Exception thrown when an invalid color value is found.
 *
 * @param value the value that caused the exception
 */
internal class IllegalColorValueException(value: String?) : ConfigurationException("Invalid color value \"$value\".")
