package app.web.reactions

import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import core.EventDispatcher
import events.EventHandler
import intents.CellsWebIntent
import webcomponent.CellsWebComponent

/**
 * Resets the web component before clearing the view model, so the forwarded reset event goes out
 * first.
 */
class ClearWebViewReaction<C, P> : EventHandler.Reaction<C, P> {
    override fun react(msg: C, result: P) {
        (msg as IxleNiaActivity).let { activity ->
            EventDispatcher.dispatch("ixlenia", CellsWebComponent.RESET_EVENT, null)
            activity.viewModel().onIntent(CellsWebIntent.Clear)
        }
    }
}
