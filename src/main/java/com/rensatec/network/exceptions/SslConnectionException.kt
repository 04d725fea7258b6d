/*
 * ConnectionException subtype that only takes an IOException as its cause and passes message,
 * details and cause straight to its parent.
 */
package com.rensatec.network.exceptions

import http.HttpResponse
import java.io.IOException

class SslConnectionException(
    message: String = "",
    details: HttpResponse? = null,
    cause: IOException? = null,
): ConnectionException(
    message,
    details,
    cause,
)
