package app.web.reactions

import android.app.Activity
import app.channels.EventChannels
import fileui.ReactionCallback
import page.ReactionAction

/**
 * The web screen's routes that the page opens natively: a notification's id on the
 * open-notification-detail channel opens its detail screen through the router.
 */
class WebRoutingReaction(
    private val controller: IxleNiaController,
    private val activity: Activity,
) : ReactionAction {
    override fun register() {
        controller.whenEvent(EventChannels.openNotificationDetail.value).apply {
            target = "router"
            delay = 0L
            react(ReactionCallback(controller, 1))
        }
    }
}
