/*
 * Response whose headers, request and metadata can be replaced, with headers also kept as value
 * lists per name.
 */
package http

import app.http.ResponseBodyAdapter
import network.connection.HttpRequest

class HttpResponseImpl(
    override val body: ResponseBodyAdapter,
    override var headers: Map<String, String>,
    override val code: Int,
    override var request: HttpRequest,
    override val message: String,
    var multiMapHeaders: Map<String, MutableList<String>>,
    override val url: String
) : HttpResponse {
    var consumed = false

    /**
     * The protocol and TLS details of the exchange.
     */
    var metadata: Map<String, String> = emptyMap()
    /**
     * True only for status codes 200 through 299, so a 304 or a 199 counts as unsuccessful.
     */
    override val isSuccessful: Boolean
        get() = code in 200..299
}
