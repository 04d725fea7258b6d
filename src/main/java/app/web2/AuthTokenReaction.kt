/*
 * Listens for access-token events and hands the token to the parent's token provider, but only
 * when the token's id is GLOMO and a provider exists; a null token becomes an empty string.
 */
package app.web2

import com.rensatec.component.dm.headers.interceptor.AccessToken
import reactions.Reaction.EventListener
import token.TokenParams

class AuthTokenReaction(private val parent: WebReadyReactions) : EventListener {
    override fun onEvent(tag: Any?, payload: Any?) {
        // The cast throws if the payload is not an AccessToken.
        val accessToken = payload as AccessToken
        if (accessToken.id == "GLOMO" && parent.tokenProvider != null) {
            parent.tokenProvider.setToken(
                TokenParams(
                    token = accessToken.token ?: ""
                )
            )
        }
    }
}
