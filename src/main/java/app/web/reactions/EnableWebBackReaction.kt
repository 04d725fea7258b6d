/*
 * Turns web back handling on by casting the raw view model to the activity and setting
 * webBackEnabled.
 */
package app.web.reactions

import channel.reaction.ReactionHandler
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity

class EnableWebBackReaction: ReactionHandler {
    override fun handle(
        viewModelRaw: Any?,
        eventData: Any?
    ) {
        (viewModelRaw as IxleNiaActivity)
            .webBackEnabled = true
    }
}
