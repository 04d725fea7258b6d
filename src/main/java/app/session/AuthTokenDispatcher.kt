/*
 * Forwards every access token held in the shared session to the web layer whenever a watched value
 * changes.
 */
package app.session

import actions.WebState
import app.channels.EventChannels
import app.listeners.ValueListener
import app.web.WebBridge
import auth.ClaimToken
import com.rensatec.component.dm.headers.interceptor.AccessToken

class AuthTokenDispatcher(
    private val session: SessionState,
    private val webController: WebBridge
) : ValueListener {

    override fun onMessage(route: String) {
        // this component do not receive messages
    }

    override fun onValueChanged(state: WebState) {
        // Iterates over a copied snapshot of the map's values.
        session.tokens.values.toList().forEach(::dispatchToken)
    }

    fun dispatchToken(accessToken: AccessToken) {
        // Tokens whose id equals the TENANT claim name use the fixed domain channel. All others
        // use the current auth-token channel.
        val channel = if (accessToken.id == ClaimToken.TENANT.name)
            "domain-auth-token"
        else
            EventChannels.authToken.value.name
        webController.sendMessageToWeb(accessToken, channel)
    }
}
