/*
 * Holds an HTTP response's headers, status code, body and originating request.
 */
package app.response

import network.connection.HttpRequest

data class Response(
    val headers: Map<String, String>,
    val code: Int,
    val body: String,
    val request: HttpRequest
)
