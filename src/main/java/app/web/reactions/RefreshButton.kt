package app.web.reactions

import android.app.Activity
import app.channels.EventChannels
import page.ReactionAction

/** Once the web's dashboard has loaded, the web screen's menu is refreshed. */
class RefreshButton(
    private val controller: IxleNiaController,
    private val activity: Activity,
) : ReactionAction {
    override fun register() {
        controller.whenEvent(EventChannels.dashboardLoaded.value).apply {
            target = "cells-web-view-model"
            delay = 0L
            doReaction(RefreshReaction<Any?, Any?>())
        }
    }
}
