package com.rensatec.component.dm.customer.data.repository.response.exception

import http.HttpResponse

/**
 * A customer request that failed: the error code and message that the customer service answered
 * (when it answered), the kind of error, and the response it came with.
 */
class CustomerException(
    val errorCode: String?,
    message: String?,
    val errorType: ErrorType,
    val errorResponse: HttpResponse?,
    cause: Throwable?,
) : Exception(message, cause) {

    /** A failure with no answer of the customer service to read. */
    constructor(cause: Throwable) : this(null, cause.message, ErrorType.UNKNOWN, null, cause)

    enum class ErrorType {
        UNKNOWN,
        DEVICE_NOT_REGISTER,
    }
}
