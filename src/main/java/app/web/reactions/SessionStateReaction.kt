/*
 * Shows or hides slide-menu items by login state, passing the event data flag and the menu to the
 * controller's applyVisibility.
 */
package app.web.reactions

import channel.reaction.ReactionHandler
import ui.menu.SlideMenuViewModel

class SessionStateReaction (
    private val dalraFen: IxleNiaController
): ReactionHandler {
    override fun handle(viewModelRaw: Any?, eventData: Any?) {
        val isLoggedIn = eventData as Boolean
        val slideMenuViewModel = viewModelRaw as SlideMenuViewModel
        dalraFen.applyVisibility(slideMenuViewModel, isLoggedIn)
    }
}
