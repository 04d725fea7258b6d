/*
 * Fills a MutableNetworkRequest with a URL, headers, method and JSON body that are all given up
 * front. Each instance is called as a function on the request it fills.
 */
package network.api

import android.net.Uri
import com.rensatec.network.model.request.MutableNetworkRequest
import com.rensatec.network.model.request.RequestBody
import http.HttpMethod

class RequestBuilder(
    private val config: NetworkConfig,
    private val url: String,
    private val queryParams: Map<String, String>,
    private val headers: HashMap<String, String>,
    private val method: HttpMethod,
    private val body: String
) : (MutableNetworkRequest) -> Unit {
    override fun invoke(networkRequest: MutableNetworkRequest) {
        // Query parameters are added to the parsed URL and encoded by Uri.Builder, so url "h/p"
        // with {"a": "1 2"} gives "h/p?a=1%202". With no parameters, url is used unchanged.
        val uri = if (queryParams.isNotEmpty()) {
            val builder = Uri.parse(url).buildUpon()
            queryParams.forEach{ (key, value) -> builder.appendQueryParameter(key, value) }
            builder.build().toString()
        } else {
            url
        }
        networkRequest.apply {
            this.url = uri
            this.headers = this@RequestBuilder.headers
            this.method = this@RequestBuilder.method
            // The body string is sent as its UTF-8 bytes, always labelled application/json.
            this.body = RequestBody.ByteArrayBody(
                this@RequestBuilder.body.toByteArray(),
                "application/json"
            )
        }
    }
}
