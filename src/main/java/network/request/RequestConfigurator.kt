/*
 * When invoked, this function object overwrites a request's url, headers, method and body with
 * fixed values.
 */
package network.request

import com.rensatec.network.model.request.MutableNetworkRequest
import http.HttpMethod

/**
 * Configurator for network request
 * */
public class RequestConfigurator(
    private val url: String,
    private val headers: HashMap<String, String>
) : (MutableNetworkRequest) -> Unit {
    override fun invoke(request: MutableNetworkRequest) {
        request.url = url
        request.headers = headers
        // GET is always set, whatever method the request had.
        request.method = HttpMethod.GET
        // Sends an empty body tagged application/json.
        request.body(byteArrayOf(), "application/json")
    }
}
