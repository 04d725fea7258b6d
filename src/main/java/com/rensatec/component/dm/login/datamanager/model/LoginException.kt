package com.rensatec.component.dm.login.datamanager.model

/**
 * A failed login: the server's error [code] and message, the HTTP [statusCode] and the kind of
 * failure that the code stands for.
 */
class LoginException(
    val code: String? = null,
    val statusCode: Int? = null,
    cause: Throwable? = null,
    val exceptionMessage: String? = null,
    val type: ErrorType = ErrorType.UNKNOWN
) : Exception(exceptionMessage ?: cause?.message, cause) {

    /** Wraps any other failure of a login as an unknown one. */
    constructor(cause: Throwable) : this(cause = cause, exceptionMessage = cause.message)

    enum class ErrorType {
        INVALID_CREDENTIALS,
        BLOCKED_USER,
        EXPIRED_CREDENTIALS,
        UNAUTHORIZED_ACCESS,
        NOT_ALLOWED_CREDENTIALS,
        UNKNOWN
    }

    val errorCode: String? get() = code
    val errorMessage: String? get() = exceptionMessage
}
