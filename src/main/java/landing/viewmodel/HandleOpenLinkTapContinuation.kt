/*
 * Turns a tapped landing link into navigation. Links that are both public and private go through
 * login, other public links open in the web view, and non-public links open as external web links.
 */
package landing.viewmodel

import tu.LandingViewModel
import com.rensatec.glomohybrid.base.PageTransition
import com.rensatec.glomohybrid.base.models.DeepLinkModel
import com.rensatec.glomohybrid.landing.presentation.LandingEffect
import app.landing.handler.LandingAccessesHandler
import app.landing2.LandingLink
import app.landing.viewmodel.Route

internal fun LandingViewModel.handleOpenLinkTap(
    item: LandingLink,
) {
    val handler = accessesHandler
    val profileData = currentLoginData()

    val navigation = if (item.isPublic) {
        if (item.isPrivate) {
            LandingAccessesHandler.createLoginNavigation(
                profileData.copy(userType = profileData.getUserType()),
                PageTransition.SlideLeft.SLIDE_LEFT
            )
        } else {
            LandingEffect.Navigate(
                LandingEffect.Navigate.Type.WEB,
                Route(route = item.route)
            )
        }
    } else {
        item.route?.let { route ->
            LandingEffect.Navigate(
                LandingEffect.Navigate.Type.EXTERNAL_WEB_LINK,
                Route(route = route)
            )
        }
    }

    // Only links that are both public and private get a deep link, saved in notification storage
    // if the handler returns one.
    val deepLink = DeepLinkModel(null, action = item.route).takeIf {
        item.isPrivate && item.isPublic
    }

    deepLink?.let {
        handler.getNotificationStorage()?.deepLink = it
    }

    // A non-public link without a route gives null, so nothing navigates.
    navigation?.let { handler.navigate(navigation) }
}
