/*
 * Handles token-based security: any non-empty response body counts as a challenge, and
 * resolveChallenge reads a bearer token from that body; it adds no request headers.
 */
package auth2

import app.response.ApiConfig
import app.response.Response
import app.security2.SecurityType
import com.rensatec.component.ic.security.model.SecondFactorResponseBody
import com.google.gson.Gson

internal class TokenHandler(
    val settings: ApiConfig?
) : SecurityHandler {

    /**
     * Gson is built only on first use; LazyProvider returns Any, so each use casts to Gson.
     */
    val gsonLazy = lazy(LazyProvider(0))

    override fun applyAuthentication(authType: String?, token: String?, response: Response) {}

    override fun resolveChallenge(response: Response, onResolved: (SecurityType) -> Unit) {
        // A parse error, an exception while reading data.token, or a null token leaves onResolved
        // uncalled.
        runCatching {
            (gsonLazy.value as Gson).fromJson(response.body, SecondFactorResponseBody::class.java).data.token
        }.getOrNull()?.let {
            onResolved(SecurityType.BearerToken(it))
        }
    }

    override fun hasSecurityType(type: Int): Boolean {
        val types = settings?.unauthorizedCode
        return types?.contains(type.toString()) == true
    }

    override fun isAuthenticationEmpty(response: Response): Boolean {
        // Always false, so authentication is never treated as empty here.
        return false
    }

    override fun requiresChallenge(response: Response): Boolean {
        return response.body.isNotEmpty()
    }
}
