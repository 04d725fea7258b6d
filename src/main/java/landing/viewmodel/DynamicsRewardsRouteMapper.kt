/*
 * Maps a deep link to a no-login notification for the dynamicsAndRewards route and passes the
 * whole link along as the payload.
 */
package landing.viewmodel

import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.landing.presentation.LandingAction

internal object DynamicsRewardsRouteMapper : (DeepLinkModel) -> LandingAction.Notification {
    override fun invoke(deeplink: DeepLinkModel) = LandingAction.Notification(
        needLogin = false,
        route = "dynamicsAndRewards",
        payload = deeplink,
    )
}
