package com.rensatec.network.exceptions

/**
 * Thrown before a request is built when the device reports no active network.
 */
class NotConnectionAvailable(
    message: String = "No network connection available",
) : Exception(message)
