package app.web.reactions

import android.app.Activity
import channel.reaction.ReactionHandler
import page.ReactionAction
import webevents.WebEvents

/** The web content's close request finishes the web screen (its activity stands under the page's tag). */
class CloseButton(
    private val controller: IxleNiaController,
    private val activity: Activity,
) : ReactionAction {
    override fun register() {
        controller.whenEvent(WebEvents.webClose).apply {
            target = "ixlenia"
            delay = 0L
            doReaction(object : ReactionHandler {
                override fun handle(c: Any?, p: Any?) = (c as Activity).finish()
            })
        }
    }
}
