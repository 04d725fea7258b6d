/*
 * Acts as a function that copies a method, URL, headers and string body onto a
 * MutableNetworkRequest; sendRequest builds one and hands it to RequestBuilder.build.
 */
package network

import com.rensatec.network.model.request.MutableNetworkRequest
import com.rensatec.network.model.request.RequestBody
import http.HttpMethod

class RequestConfigurer(
    private val method: HttpMethod,
    private val url: String,
    private val body: String,
    private val headers: HashMap<String, String>
) : (MutableNetworkRequest) -> Unit {

    override fun invoke(request: MutableNetworkRequest) {
        request.apply {
            this.url = this@RequestConfigurer.url
            this.headers = this@RequestConfigurer.headers
            this.method = this@RequestConfigurer.method
            // The string is turned into bytes and always labeled application/json, so an empty
            // string still yields a body of zero bytes.
            this.body = RequestBody.ByteArrayBody(
                this@RequestConfigurer.body.toByteArray(),
                "application/json"
            )
        }
    }
}
