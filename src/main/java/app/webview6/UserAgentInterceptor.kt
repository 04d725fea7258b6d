/*
 * Request callback that sets the User-Agent header on each outgoing request and does nothing with
 * responses. Host checks go to the interface's default.
 */
package app.webview6

import com.rensatec.network.model.request.MutableNetworkRequest
import http.HttpResponseImpl
import app.pinning.RequestEvent
import security.tls.AkamaiSensorCallback

class UserAgentInterceptor(val userAgent: String) : AkamaiSensorCallback {
    override fun prepareRequest(request: MutableNetworkRequest) {
        request.headers += "User-Agent" to userAgent
    }

    override fun handleResponse(response: HttpResponseImpl) {
    }

    override fun verifyHost(host: String, event: RequestEvent) {
        super.verifyHost(host, event)
    }
}
