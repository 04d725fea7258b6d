package com.zenratro.logger

/**
 * Thrown whenever the logging configuration is incomplete or invalid.
 */
class VDLoggerConfigurationException :
    VDLoggerException(
        "A valid configuration is needed to properly configure the logger."
    )
