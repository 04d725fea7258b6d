package landing.viewmodel

import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.landing.presentation.LandingAction

/**
 * Same [LandingAction.Notification] intent as [DeepLinkToStateMapper], but with no [DeepLinkModel]
 * attached.
 */
internal object EmptyDeepLinkToStateMapper : (DeepLinkModel) -> LandingAction.Notification {
    /**
     * The argument is ignored; the action still requires login but carries no deep link to resume.
     */
    override fun invoke(deepLink: DeepLinkModel): LandingAction.Notification = LandingAction.Notification(
        needLogin = true,
    )
}
