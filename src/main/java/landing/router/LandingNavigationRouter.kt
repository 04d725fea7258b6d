/*
 * Turns a landing navigation request into an action. In-app destinations go through the inherited
 * route navigation, while the share, phone, store and deep-link destinations are passed to the
 * intent launcher. Every store opening first calls completeWithGms on the mobile services
 * listener.
 */
package landing.router

import androidx.appcompat.app.AppCompatActivity

import app.landing.viewmodel.Route

import app.launcher2.IntentLauncher

import app.launcher2.ShareMedia

import app.router2.RouteNavigator

import app.settings.callback.ResultListener

import app.util4.completeWithGms

import com.rensatec.glomohybrid.landing.presentation.LandingModels.LandingNavigation

import com.rensatec.glomohybrid.landing.presentation.LandingModels.LandingNavigation.LandingDestination

import platform.PlatformType

import linkhandling.LinkHandler

import com.rensatec.glomohybrid.landing.presentation.LandingEffect

class LandingNavigationRouter(
    launcher: IntentLauncher,
    val plugins: List<LinkHandler>,
    mobileServices: ResultListener
) : RouteNavigator(launcher, mobileServices) {

    fun navigate(activity: AppCompatActivity, navigation: LandingNavigation) {
        // The platform is fixed, so store pages are always opened for GMS.
        val platform = PlatformType.GMS

        val route = navigation.route
        // Any destination not matched below falls to the empty else branch and does nothing.
        when (navigation.destination) {
            LandingDestination.APP -> {
                // The route, the replace flag as clearStack and the payload's data are passed
                // straight through; a missing payload gives a null value.
                navigate(activity, route, clearStack = navigation.replace, value = navigation.payload?.data)
            }

            LandingDestination.WEB, LandingDestination.IN_APP_WEB -> {
                // Web destinations always open the "ixlenia" route and keep only the animation
                // and parcel. They never replace the current screen and never pass a payload.
                navigate(activity, Route("ixlenia", route.animation, route.parcel), clearStack = false, value = null)
            }

            LandingDestination.SHARE -> {
                launcher.viewContent(ShareMedia.Url(route.route))
            }

            LandingDestination.PHONE -> {
                launcher.dialPhone(route.route)
            }

            LandingDestination.STORE -> {
                mobileServices.completeWithGms()
                launcher.openStore(route.route, platform)
            }

            LandingDestination.DEEP_LINK -> {
                // launchApp returning false falls back to the same store path as STORE.
                if (!launcher.launchApp(route.route)) {
                    mobileServices.completeWithGms()
                    launcher.openStore(route.route, platform)
                }
            }

            else -> {}
        }
    }

    /** Opens [effect]'s page in the app's web screen. */
    fun openWebView(activity: AppCompatActivity, effect: LandingEffect.OpenWebView) {
        // The effect's route is wrapped as a WEB navigation, so the page opens on the fixed web
        // route with clearStack false.
        navigate(activity, LandingNavigation(LandingDestination.WEB, effect.route))
    }
}
