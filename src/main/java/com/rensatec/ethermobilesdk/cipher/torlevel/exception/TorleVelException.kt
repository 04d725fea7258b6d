package com.rensatec.ethermobilesdk.cipher.torlevel.exception

/**
 * Exception thrown when PIN cipher operations fail.
 *
 * @property errorCode A code representing the type of error.
 * @property errorDescription A human-readable description of the error.
 * @param cause The underlying exception that caused this error, if any.
 *
 * @constructor Creates a new [TorleVelException] with the specified error code, description, and cause.
 */
class TorleVelException(
    val errorCode: String,
    val errorDescription: String,
    cause: Throwable? = null
) : Exception(errorDescription, cause)
