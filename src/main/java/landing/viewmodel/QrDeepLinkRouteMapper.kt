/*
 * Maps a QR deep link to a no-login notification. It takes the route string from the link's route
 * object and forwards the link's payload as it is.
 */
package landing.viewmodel

import com.rensatec.glomohybrid.base.models.QRDeepLinkModel
import com.rensatec.glomohybrid.landing.presentation.LandingAction

internal object QrDeepLinkRouteMapper : (QRDeepLinkModel) -> LandingAction.Notification {
    override fun invoke(deeplink: QRDeepLinkModel) = LandingAction.Notification(
        needLogin = false,
        route = deeplink.route.route,
        payload = deeplink.payload,
    )
}
