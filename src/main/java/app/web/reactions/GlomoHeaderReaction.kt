package app.web.reactions

import com.rensatec.component.dm.headers.interceptor.AccessTokenInterceptor
import events.EventHandler

/**
 * Clears the headers interceptor's GLOMO token for every authorization event.
 */
class GlomoHeaderReaction<C, P> : EventHandler.Reaction<C, P> {
    override fun react(msg: C, result: P) {
        msg as AccessTokenInterceptor
        msg.clearToken("GLOMO")
    }
}
