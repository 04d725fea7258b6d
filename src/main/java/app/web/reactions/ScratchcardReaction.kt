/*
 * Opens the scratch-card page by treating the event data as the scratchcard configuration and the
 * raw view model as the router. The router navigates from the controller's activity with a
 * slide-from-bottom transition.
 */
package app.web.reactions

import channel.reaction.ReactionHandler
import com.rensatec.glomohybrid.base.activityConfigurators.ScratchcardConfiguration
import com.rensatec.glomohybrid.base.PageTransition
import app.landing.viewmodel.Extra
import app.landing.viewmodel.Router

class ScratchcardReaction (
    private val dalraFen: IxleNiaController
): ReactionHandler {
    override fun handle(
        viewModelRaw: Any?,
        eventData: Any?
    ) {
        val configuration = eventData as ScratchcardConfiguration
        val router = viewModelRaw as Router
        router.navigate(
            dalraFen.mActivity,
            "scratch-card",
            transition = PageTransition.SlideFromBottom.SLIDE_FROM_BOTTOM,
            extra = (Extra.ParcelableExtra("SCRATCHCARD_CONFIG_KEY", configuration)),
        )
    }
}
