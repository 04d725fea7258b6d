package callbacks

import actions.WebState
import app.listeners.notifyAll
import app.web2.WebReadyReactions
import channel.ChannelReactions

/**
 * The web-ready page's reactions by [kind]: 1, the web controller switches its web content, so
 * the web-state listeners hear that it is not ready until it reports ready again.
 */
class TokenCompleteListener(private val page: Any, private val kind: Int) : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(c: Any?, p: Any?) {
        when (kind) {
            1 -> (page as WebReadyReactions).webReadyAwareComponents.notifyAll(WebState.NOT_READY)
            else -> throw IllegalArgumentException("No token listener $kind")
        }
    }
}
