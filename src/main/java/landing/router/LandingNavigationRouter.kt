package landing.router

import androidx.appcompat.app.AppCompatActivity

import app.landing.viewmodel.Route

import app.launcher2.IntentLauncher

import app.launcher2.ShareMedia

import app.router2.RouteNavigator

import app.settings.callback.ResultListener

import servicecheck.completeWithGms

import com.rensatec.glomohybrid.landing.presentation.LandingModels.LandingNavigation

import com.rensatec.glomohybrid.landing.presentation.LandingModels.LandingNavigation.LandingDestination

import platforms.PlatformType

import linkhandling.LinkHandler

class LandingNavigationRouter(
    launcher: IntentLauncher,
    val handlers: List<LinkHandler>,
    val mobileServices: ResultListener
) : RouteNavigator(launcher, mobileServices) {

    fun navigate(activity: AppCompatActivity, navigation: LandingNavigation) {
        // Store links always target GMS.
        val platform = PlatformType.GMS

        val route = navigation.route
        when (navigation.destination) {
            LandingDestination.APP -> {
                navigate(activity, route, replace = navigation.replace, payload = navigation.payload?.data)
            }

            LandingDestination.WEB, LandingDestination.IN_APP_WEB -> {
                // Web destinations always open the "ixlenia" route and keep only the animation
                // and parcel. They never replace the current screen and never pass a payload.
                navigate(activity, Route("ixlenia", route.animation, route.parcel), replace = false, payload = null)
            }

            LandingDestination.SHARE -> {
                launcher.viewContent(ShareMedia.UrlMedia(route.route))
            }

            LandingDestination.PHONE -> {
                launcher.dialPhone(route.route)
            }

            LandingDestination.STORE -> {
                mobileServices.completeWithGms()
                launcher.openStore(route.route, platform)
            }

            LandingDestination.DEEP_LINK -> {
                // If the app can't be launched, the same route value is opened in the store
                // instead.
                if (!launcher.launchApp(route.route)) {
                    mobileServices.completeWithGms()
                    launcher.openStore(route.route, platform)
                }
            }

            else -> {}
        }
    }
}
