/*
 * Builds a MutableNetworkRequest by wrapping the URL, query parameters, body and headers in a
 * RequestBuilderBlock and handing that block to RequestBuilder.request.
 */
package requestbuilder

import com.rensatec.network.model.request.MutableNetworkRequest
import network.dsl.RequestBuilder

class RequestFactory {
    fun createRequest(
        url: String,
        queryParams: Map<String, String> = emptyMap(),
        body: String = "",
        headers: HashMap<String, String> = hashMapOf()
    ): MutableNetworkRequest {

        // With defaults the block adds no query parameters or headers and sends an empty body.
        val builderBlock = RequestBuilderBlock(
            builder = this,
            url = url,
            queryParams = queryParams,
            body = body,
            headers = headers
        )

        return RequestBuilder.request(builderBlock)
    }
}
