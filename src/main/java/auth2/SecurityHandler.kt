/*
 * Contract shared by the authentication strategies, with a default helper that merges headers into
 * the request behind a response.
 */
package auth2

import app.response.Response
import app.security2.SecurityType
import com.rensatec.network.model.request.MutableNetworkRequest

interface SecurityHandler {
    /**
     * The cast throws unless response.request is a MutableNetworkRequest; on duplicate keys, map
     * plus keeps the new value.
     */
    fun addHeaders(headers: Map<String, String>, response: Response) {
        val request = response.request as MutableNetworkRequest
        request.headers = request.headers + headers
    }

    fun applyAuthentication(authType: String?, token: String?, response: Response)
    fun resolveChallenge(response: Response, onResolved: (SecurityType) -> Unit)
    fun hasSecurityType(type: Int): Boolean
    fun isAuthenticationEmpty(response: Response): Boolean
    fun requiresChallenge(response: Response): Boolean
}
