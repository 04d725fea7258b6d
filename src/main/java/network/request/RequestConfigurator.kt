package network.request

import com.rensatec.network.model.request.MutableNetworkRequest
import network.http.HttpMethod

/**
 * Configurator for network request
 * */
public class RequestConfigurator(
    private val url: String,
    private val headers: HashMap<String, String>
) : (MutableNetworkRequest) -> Unit {
    /**
     * Always a GET with an empty JSON body; only url and headers vary.
     */
    override fun invoke(request: MutableNetworkRequest) {
        request.setUrl(url)
        request.setHeaders(headers)
        request.setMethod(HttpMethod.GET)
        request.body(byteArrayOf(), "application/json")
    }
}
