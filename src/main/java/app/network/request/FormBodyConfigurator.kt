/*
 * Fills a mutable request from the params by copying the method, URL, headers (empty when null)
 * and timeout. It sends a URL-encoded form body only when the content type matches
 * case-insensitively and the params are a JSON object; otherwise it sends the params' string form
 * as the body.
 */
package app.network.request

import com.rensatec.network.model.request.MutableNetworkRequest
import com.rensatec.networkplugin.command.params.RequestParams
import http.HttpMethod

class FormBodyConfigurator(
    private val method: HttpMethod,
    private val params: RequestParams,
    private val contentType: String?
) : Function1<MutableNetworkRequest, Unit> {
    override fun invoke(request: MutableNetworkRequest) {
        request.method = method
        request.url = params.url
        request.headers = params.headers.orEmpty()
        request.timeout = params.timeout

        if (
            "application/x-www-form-urlencoded".equals(contentType, ignoreCase = true)
            && params.params?.isJsonObject == true
        ) {
            // Each value goes through Gson's asString, so {"a":"x","b":2} becomes a=x, b=2; a
            // nested object or array value throws.
            request.formBody(
                params.params
                    .asJsonObject
                    .entrySet()
                    .associate { it.key to it.value.asString }
            )
        } else request.body(params.params?.toString(), contentType)
    }
}
