package network.connection

import com.rensatec.network.model.request.RequestBody
import http.HttpMethod

/**
 * Interface representing a generic request for data.
 *
 * @property url The URL to which the request, response or response data may be associated.
 * @property method The HTTP method to use for the request.
 * @property headers A map containing the custom headers to be included in the message,
 * using the syntax `("Header-Name":"Header-Value")`.
 * @property body The body to be sent in the request.
 * @property timeout An optional request timeout value.
 */
interface HttpRequest {
    val url: String
    val method: HttpMethod
    val headers: Map<String, String>
    val body: RequestBody
    val timeout: Int?
}
