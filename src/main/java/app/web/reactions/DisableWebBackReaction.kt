/*
 * Turns web back handling off by casting the raw view model to the activity and clearing
 * webBackEnabled.
 */
package app.web.reactions

import channel.reaction.ReactionHandler
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity

class DisableWebBackReaction: ReactionHandler {
    override fun handle(
        viewModelRaw: Any?,
        eventData: Any?
    ) {
        (viewModelRaw as IxleNiaActivity)
            .webBackEnabled = false
    }
}
