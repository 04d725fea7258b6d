package app.web.reactions

import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import core.EventDispatcher
import events.EventHandler
import navigation2.IxleNiaIntent
import webcomponent.CellsWebComponent

/**
 * Resets the web component before the view model leaves the private zone, so the forwarded reset
 * event goes out first.
 */
class ClearWebViewReaction<C, P> : EventHandler.Reaction<C, P> {
    override fun react(msg: C, result: P) {
        (msg as IxleNiaActivity).let { activity ->
            EventDispatcher.dispatch("ixlenia", CellsWebComponent.RESET_EVENT, null)
            activity.viewModel.handleIntent(IxleNiaIntent.NavigateToPublicZone)
        }
    }
}
