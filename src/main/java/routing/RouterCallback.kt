package routing

import app.landing.viewmodel.Router
import app.web.reactions.IxleNiaController
import channel.ChannelReactions

/**
 * The web screen's reaction on the router (its [kind]): 1, the screen of the route that the web
 * content names replaces every screen before it.
 */
class RouterCallback(private val controller: IxleNiaController, val kind: Int) : ChannelReactions.Handler<Any?, Any?> {
    override fun handle(c: Any?, p: Any?) = when (kind) {
        1 -> (c as Router).navigate(controller.mActivity, p as String, clearStack = true)
        else -> throw IllegalArgumentException("No router reaction $kind")
    }
}
