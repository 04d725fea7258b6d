package com.zenratro.config

/**
 * Base exception class for all configuration related exceptions.
 */
abstract class ConfigurationException(message: String) : Exception(message)
