/*
 * Copies an AccessToken result's token into the CellsWebModule view model; a null token leaves the
 * previous value, and mismatched msg or result types throw on cast.
 */
package app.web.reactions

import com.rensatec.component.dm.headers.interceptor.AccessToken
import events.EventHandler
import webmodule.CellsWebModule

class AccessTokenReaction<C, P> : EventHandler.Reaction<C, P> {
    override fun react(msg: C, result: P) {
        val accessToken = (result as AccessToken)
        (msg as CellsWebModule).let { module ->
            accessToken.token?.let { token ->
                module.viewModel.accessToken = token
            }
        }
    }
}
