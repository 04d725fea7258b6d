/*
 * Request hooks: prepareRequest may change the mutable request, verifyHost sees the host, and
 * handleResponse may throw IOException.
 */
package security.tls

import com.rensatec.network.model.request.MutableNetworkRequest
import http.HttpResponseImpl
import app.pinning.RequestEvent
import java.io.IOException

interface AkamaiSensorCallback {

    fun prepareRequest(request: MutableNetworkRequest)

    /**
     * Its empty default body never throws, so implementers need not override it.
     */
    fun verifyHost(host: String, sslSession: RequestEvent) {
        // Do nothing by default
    }

    @Throws(IOException::class)
    fun handleResponse(response: HttpResponseImpl)
}
