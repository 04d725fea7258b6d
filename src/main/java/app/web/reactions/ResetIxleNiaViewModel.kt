/*
 * Resets the web view model when a session closes: it launches onCloseSession, wipes the session
 * state, then dispatches a reset with input true to cells-web-view-model.
 */
package app.web.reactions

import action.ActionType
import androidx.lifecycle.viewModelScope
import channel.reaction.ReactionHandler
import dispatcher.dispatch
import kotlinx.coroutines.launch
import ixlenia.presentation.viewmodel.IxleNiaViewModel
import ixlenia.presentation.viewmodel.onCloseSession

class ResetIxleNiaViewModel: ReactionHandler {

    override fun handle(viewModelRaw: Any?, eventData: Any?) {
        val viewModel = viewModelRaw as IxleNiaViewModel
        // The launched close work is not awaited, so the clearing below does not wait for it to
        // finish.
        viewModel.viewModelScope.launch{
            viewModel.onCloseSession()
        }
        // Clear the session state kept by the view model
        val sessionState = viewModel.sessionState.value
        sessionState.loggedIn = false
        sessionState.customer = null
        sessionState.tokens.clear()
        dispatch("cells-web-view-model", ActionType.RESET_CELLS_WEB_VIEW_MODEL, input = true)
    }
}
