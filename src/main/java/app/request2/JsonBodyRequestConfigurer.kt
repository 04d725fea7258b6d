/*
 * A function object that fills a MutableNetworkRequest with a fixed method, URL, headers and JSON
 * body each time it is invoked.
 */
package app.request2

import com.rensatec.network.model.request.MutableNetworkRequest
import com.rensatec.network.model.request.RequestBody
import http.HttpMethod

class JsonBodyRequestConfigurer(
    val method: HttpMethod,
    val url: String,
    val body: String,
    val headers: HashMap<String, String>
) : (MutableNetworkRequest) -> Unit {

    override fun invoke(request: MutableNetworkRequest) {
        request.url = url
        request.headers = headers
        request.method = method
        // toByteArray encodes with UTF-8 by default, and the body is sent with the
        // application/json content type.
        request.body = RequestBody.ByteArrayBody(body.toByteArray(), "application/json")
    }
}
