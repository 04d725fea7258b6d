/*
 * Handles a tap on a message card. Only the close tap id does anything, and it launches its jobs
 * on the actions handler's scope.
 */
package landing.viewmodel

import tu.LandingViewModel
import app.landing3.LandingMessageCardModel
import kotlinx.coroutines.launch

class HandleTapCloseCoroutine(
    private val viewModel: LandingViewModel,
    private val tapId: String,
    private val tappedItem: LandingMessageCardModel,
) {
    suspend operator fun invoke() {
        val scope = viewModel.actionsHandler
        val previousCards = viewModel.homeSections
        if (tapId == "close") {
            val newCards = previousCards?.filter { it != tappedItem }
            scope.launch { removeSectionCoroutine(tappedItem, scope, previousCards) }
            // The sizes differ only if the card was among the sections, e.g. 3 before and 2 after.
            // Null sections compare equal, so no notice is sent.
            if (newCards?.size != previousCards?.size) {
                scope.launch { notifySectionRemovedCoroutine(scope, tappedItem) }
            }
        }
    }
}
