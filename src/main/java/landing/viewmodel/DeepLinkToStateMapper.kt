package landing.viewmodel

import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.landing.presentation.LandingAction

/**
 * Maps a deep link to a notification action that needs login and carries the deep link.
 */
internal object DeepLinkToStateMapper : (DeepLinkModel) -> LandingAction.Notification {
    /**
     * Always requires login; the deep link is carried so it can be opened once login completes.
     */
    override fun invoke(deepLink: DeepLinkModel): LandingAction.Notification = LandingAction.Notification(
        needLogin = true,
        deepLink = deepLink,
    )
}
