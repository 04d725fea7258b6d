package app.web.reactions

import dispatcher.CellsDispatcher
import events.EventHandler
import menuitems.MenuLink
import app.navigation.NavigationOptions

class LoadUrlReaction<C, P> : EventHandler.Reaction<C, P> {
    override fun react(msg: C, result: P) {
        val dispatcher = msg as CellsDispatcher
        // Menu navigation keeps history, so the back button can return to the previous page.
        val options = NavigationOptions().apply { skipHistory = false }
        dispatcher.navigate((result as MenuLink).url, null, options)
    }
}
