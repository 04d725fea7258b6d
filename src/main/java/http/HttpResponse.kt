/*
 * Read-only view of an HTTP response: its request, status, headers, final URL and body source.
 */
package http

import source.ResponseSource
import network.connection.HttpRequest

interface HttpResponse {
    val request: HttpRequest
    val code: Int
    val message: String
    val headers: Map<String, String>
    val url: String
    val isSuccessful: Boolean
    val body: ResponseSource
}
