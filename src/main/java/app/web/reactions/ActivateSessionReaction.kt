/*
 * Opens the slide menu by casting the raw view model to SlideMenuViewModel and setting it open.
 */
package app.web.reactions

import channel.reaction.ReactionHandler
import ui.menu.SlideMenuViewModel

class ActivateSessionReaction : ReactionHandler {
    override fun handle(viewModelRaw: Any?, eventData: Any?) {
        val viewModel = viewModelRaw as SlideMenuViewModel
        SlideMenuViewModel.setOpen(viewModel, true)
    }
}
