package app.web.reactions

import events.EventHandler
import webviewmodel.CellsWebViewModelComponent

/**
 * Asks the web view model component to reload its content.
 */
class RefreshReaction<C, P> : EventHandler.Reaction<C, P> {
    override fun react(msg: C, result: P) {
        (msg as CellsWebViewModelComponent).refresh()
    }
}
