/*
 * Maps a deep link to a no-login notification for the notificationManager route and puts the link
 * in the deepLink field rather than the payload.
 */
package landing.viewmodel

import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.landing.presentation.LandingAction

internal object NotificationManagerRouteMapper : (DeepLinkModel) -> LandingAction.Notification {
    override fun invoke(deeplink: DeepLinkModel) = LandingAction.Notification(
        needLogin = false,
        deepLink = deeplink,
        route = "notificationManager",
    )
}
