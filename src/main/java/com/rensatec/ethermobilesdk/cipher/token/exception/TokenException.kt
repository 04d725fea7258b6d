package com.rensatec.ethermobilesdk.cipher.token.exception

/**
 * Exception thrown when a token operation fails.
 *
 * @property errorCode A code representing the type of error encountered during the operation.
 * @property errorDescription A human-readable description of the error.
 * @param cause The underlying exception that caused this error.
 *
 * @constructor Creates a new [TokenException] with the specified error code, description, and cause.
 *
 */
class TokenException(
    val errorCode: String,
    val errorDescription: String,
    cause: Throwable
) : Exception(errorDescription, cause)
