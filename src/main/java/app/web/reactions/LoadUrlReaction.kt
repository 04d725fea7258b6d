/*
 * Navigates the WebBridge to the clicked IconNavItem's route, passing null as the second argument
 * and options whose skipHistory is explicitly false.
 */
package app.web.reactions

import app.web.WebBridge
import events.EventHandler
import app.navigation3.IconNavItem
import app.navigation.NavigationOptions

class LoadUrlReaction<C, P> : EventHandler.Reaction<C, P> {
    override fun react(msg: C, result: P) {
        val dispatcher = msg as WebBridge
        val options = NavigationOptions().apply { skipHistory = false }
        dispatcher.navigateWithOptions((result as IconNavItem).route, null, options)
    }
}
