/*
 * Adds the stored JWT as an Authorization header to allowed requests. It also picks up new JWTs
 * from allowed responses and passes them to dispatchToken with the response host.
 */
package com.rensatec.component.dm.headers.interceptor

import android.net.Uri
import com.rensatec.network.model.request.MutableNetworkRequest
import http.HttpResponseImpl

class JwtTokenInterceptor(
    listener: (AccessToken) -> Unit,
    private val endpointsSecurity: EndpointsSecurity
) : TokenInterceptor(endpointsSecurity.id, AccessToken.TYPE_JWT, listener) {

    override fun prepareRequest(request: MutableNetworkRequest) {
        val destiny = Uri.parse(request.url)

        if (endpointsSecurity.isAllowedSetupToken(destiny)) {
            // An Authorization header already on the request is kept, not replaced.
            token?.let { token ->
                if (request.headers["Authorization"] == null) {
                    request.headers = request.headers + ("Authorization" to "JWT $token")
                }
            }
        }
    }

    override fun handleResponse(response: HttpResponseImpl) {
        val origin = Uri.parse(response.url)
        if (endpointsSecurity.isAllowedUpdateToken(origin)) {

            // Empty header values count as no token.
            val token = findHeader("vnd.bbva.access-token", response.headers)
                ?.let { it as String }
                ?.takeIf { it.isNotEmpty() }

            // The type header must equal jwt in any case, or the token is ignored.
            val tokenType = findHeader("vnd.bbva.access-token-type", response.headers)
                ?.takeIf { AccessToken.TYPE_JWT.equals(it as String?, true) }

            if (token != null && tokenType != null) {
                // The stored token changes only when both headers pass.
                dispatchToken(token, Uri.parse(response.url).host)
            }
        }
    }
}
