/*
 * Turns any deep link into a no-login notification action for the atmLocator route; the link
 * itself is ignored.
 */
package landing.viewmodel

import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.landing.presentation.LandingAction

internal object AtmLocatorRouteMapper : (DeepLinkModel) -> LandingAction.Notification {
    override fun invoke(deeplink: DeepLinkModel) = LandingAction.Notification(
        needLogin = false,
        route = "atmLocator",
    )
}
