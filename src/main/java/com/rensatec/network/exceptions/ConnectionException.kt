/*
 * Open base exception that carries a message, an optional HttpResponse and a cause.
 */
package com.rensatec.network.exceptions

import http.HttpResponse

open class ConnectionException(
    message: String = "",
    val details: HttpResponse? = null,
    cause: Exception? = null,
) : Exception(
    message,
    cause
)
