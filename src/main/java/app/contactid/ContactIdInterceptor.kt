/*
 * Adds a ContactId header to requests whose URL starts with the host minus its last character.
 * fetch replaces the header value, and a blank value resets it to a session id that is fixed when
 * the class loads.
 */
package app.contactid

import com.rensatec.network.model.request.MutableNetworkRequest
import security.tls.AkamaiSensorCallback
import app.query.callback.QueryCallback
import http.HttpResponseImpl

class ContactIdInterceptor constructor(
    private val host: String,
) : AkamaiSensorCallback, QueryCallback {

    companion object {
        /**
         * This is computed once when the companion loads, so every instance shares the same
         * fallback.
         */
        val sessionPrefix = "GLOMO-${System.currentTimeMillis()}"
    }

    private val headerName = "ContactId"
    private val defaultValue = sessionPrefix
    private var headerValue = defaultValue

    override fun prepareRequest(request: MutableNetworkRequest) {
        // matches any URL under the host, ignoring the host's last character
        if (request.url.startsWith(host.dropLast(1))) {
            // Adding a pair to the map replaces any existing ContactId entry instead of
            // duplicating it.
            request.headers = request.headers + (headerName to headerValue)
        }
    }

    override suspend fun fetch(value: String) {
        headerValue = if (value.isBlank()) defaultValue else value
    }

    override fun handleResponse(response: HttpResponseImpl) {
    }
}
