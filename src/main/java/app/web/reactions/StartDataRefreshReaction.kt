/*
 * Runs the view model's deep-link notification on an IO-dispatcher coroutine in its own scope, so
 * handle returns at once.
 */
package app.web.reactions

import androidx.lifecycle.viewModelScope
import channel.reaction.ReactionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ixlenia.presentation.viewmodel.notifyDeeplinkAfterLoadedPage
import ixlenia.presentation.viewmodel.IxleNiaViewModel

class StartDataRefreshReaction : ReactionHandler {
    override fun handle(viewModelRaw: Any?, eventData: Any?) {
        // The event data must be a String, or this cast throws before anything is launched.
        val endPoint = eventData as String
        val viewModel = viewModelRaw as IxleNiaViewModel
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.notifyDeeplinkAfterLoadedPage()
        }
    }
}
