package app.web.reactions

import events.EventHandler
import ixlenia.presentation.viewmodel.IxleNiaGlobalViewModel
import navigation2.IxleNiaIntent

/**
 * Asks the web view model component to reload its menu.
 */
class RefreshReaction<C, P> : EventHandler.Reaction<C, P> {
    override fun react(msg: C, result: P) {
        (msg as IxleNiaGlobalViewModel).handleIntent(IxleNiaIntent.RefreshMenuIntent)
    }
}
