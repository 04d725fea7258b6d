/*
 * Dispatches the inactive-session action to the inactive-session target with null input, after the
 * raw view model has been cast to InactiveSessionAction.
 */
package app.web.reactions

import channel.reaction.ReactionHandler
import dispatcher.dispatch
import session.InactiveSessionAction

class InactiveSessionReaction : ReactionHandler {
    override fun handle(viewModelRaw: Any?, eventData: Any?) {
        val action = viewModelRaw as InactiveSessionAction
        dispatch("inactive-session", InactiveSessionAction.ACTION, input = null)
    }
}
