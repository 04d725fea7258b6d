/*
 * Sets a mutable network request to GET the endpoint's host followed by its path.
 */
package request

import aem.data.model.AEMRequest
import com.rensatec.network.model.request.MutableNetworkRequest
import http.HttpMethod

class UrlRequestInitializer(val endpoint: AEMRequest) :
    (MutableNetworkRequest) -> Unit {
    override fun invoke(request: MutableNetworkRequest) {
        request.method = HttpMethod.GET
        // The parts are joined with no separator, so host "h" and path "/p" give "h/p".
        request.url = "${endpoint.host}${endpoint.path}"
    }
}
