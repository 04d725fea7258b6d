/*
 * Fills a mutable network request with a URL plus optional query parameters, a JSON byte body, the
 * given headers and the GET method.
 */
package requestbuilder

import android.net.Uri
import com.rensatec.network.model.request.MutableNetworkRequest
import com.rensatec.network.model.request.RequestBody
import http.HttpMethod

class RequestBuilderBlock(
    val builder: RequestFactory,
    val url: String,
    val queryParams: Map<String, String>,
    val body: String,
    val headers: HashMap<String, String>
) : (MutableNetworkRequest) -> Unit {
    val method = HttpMethod.GET

    override fun invoke(request: MutableNetworkRequest) {
        var finalUrl = this.url

        // Android's Uri builder percent-encodes each appended key and value; with no parameters
        // the URL is set exactly as given.
        if (queryParams.isNotEmpty()) {
            var uri: Uri.Builder = Uri.parse(finalUrl).buildUpon()
            for ((key, value) in queryParams) {
                uri = uri.appendQueryParameter(key, value)
            }
            finalUrl = uri.build().toString()
        }

        request.url = finalUrl

        // The body is always attached as application/json, so an empty string still yields an
        // empty JSON body.
        request.body = RequestBody.ByteArrayBody(body.toByteArray(), "application/json")
        request.method = method
        request.headers = headers
    }
}
