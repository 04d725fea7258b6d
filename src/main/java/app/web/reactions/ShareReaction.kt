/*
 * Starts a share of the event data text by giving the action launcher the controller's activity
 * and a map whose type is share, with the text nested under value.
 */
package app.web.reactions

import channel.reaction.ReactionHandler
import app.launcher.ActionLauncher

class ShareReaction (
    private val dalraFen: IxleNiaController
): ReactionHandler {
    override fun handle(viewModelRaw: Any?, eventData: Any?) {
        val text = eventData as String
        val actionLauncher = viewModelRaw as ActionLauncher
        val activity = dalraFen.mActivity
        actionLauncher.launch(activity, mapOf<String, Any>(
            "type" to "share",
            "value" to mapOf("text" to text)
        ))
    }
}
