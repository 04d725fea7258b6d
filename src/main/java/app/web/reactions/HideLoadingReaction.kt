/*
 * Records a logged-out state by calling saveLoggedState(false) on the view model's storage
 * preferences; event data is ignored.
 */
package app.web.reactions

import channel.reaction.ReactionHandler
import ixlenia.presentation.viewmodel.IxleNiaViewModel

class HideLoadingReaction : ReactionHandler {
    override fun handle(viewModelRaw: Any?, eventData: Any?) {
        val viewModel = viewModelRaw as IxleNiaViewModel
        viewModel.storagePreferences.value.saveLoggedState(false)
    }
}
