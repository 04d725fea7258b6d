package app.web.reactions

import com.rensatec.component.dm.headers.interceptor.HeadersInterceptor
import events.EventHandler

/**
 * Sets the channel on the headers interceptor for every authorization event.
 */
class GlomoHeaderReaction<C, P> : EventHandler.Reaction<C, P> {
    override fun react(msg: C, result: P) {
        msg as HeadersInterceptor
        msg.setChannel("GLOMO")
    }
}
