package app.web.reactions

import app.channels.EventChannels
import page.ReactionAction

/**
 * Follows the web content's modals: while one is open the back button goes to the web (which
 * closes it), otherwise the native back applies.
 */
class WebLifecycleReaction(private val controller: IxleNiaController) : ReactionAction {
    override fun register() {
        controller.whenEvent(EventChannels.cellsModalOpened.value).apply {
            target = "ixlenia"
            delay = 0L
            doReaction(EnableWebBackReaction())
        }
        controller.whenEvent(EventChannels.cellsModalClosed.value).apply {
            target = "ixlenia"
            delay = 0L
            doReaction(DisableWebBackReaction())
        }
    }
}
