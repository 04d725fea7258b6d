/*
 * Acts on a reaction event according to the id it was built with. Id 0 tells the page's
 * web-ready-aware components that the web is ready. Any other id navigates to the notification
 * detail screen, with the event argument as a string extra.
 */
package app.web2

import actions.WebState
import app.callback.BaseReactivePage
import app.landing.viewmodel.Extra
import app.landing.viewmodel.Router
import app.listeners.notifyAll
import core.BaseController
import reactions.Reaction.EventListener

internal class ReactionCallback(private val owner: BaseReactivePage, private val id: Int) : EventListener {
    override fun onEvent(tag: Any?, arg: Any?) {
        when (id) {
            0 -> {
                val page = owner as WebReadyReactions
                page.webReadyAwareComponents.notifyAll(WebState.READY)
            }
            else -> {
                val page = owner as BaseController
                // The tag must be a non-null Router and the argument a String; otherwise the cast
                // or the !! throws.
                val router = tag as Router?
                val extra = Extra.StringExtra("notification_detail", arg as String)
                router!!.navigate(page.mActivity, "notification-detail", extra = extra)
            }
        }
    }
}
