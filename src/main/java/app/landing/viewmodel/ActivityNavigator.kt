package app.landing.viewmodel

import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import app.deeplink4.DeeplinkResult
import app.launcher2.ActionLauncherImpl
import app.settings.callback.ResultListener
import app.web.WebBridge
import com.rensatec.glomohybrid.base.PageTransition

/**
 * Starts a route from a screen: a route that names a native screen opens it (with its page
 * transition and parcel), any other route is a page of the web app, which the web controller
 * navigates to with the parcel as its payload.
 */
class ActivityNavigator(
    val activity: AppCompatActivity,
    val controller: WebBridge
) : Navigator {
    override fun openRoute(route: String) = startRoute(route, null, null)

    override fun startRoute(route: String, animation: PageTransition?) = startRoute(route, animation, null)

    /** Opens [route] and tells [mobileServices] that it was opened. */
    override fun ensureServices(route: String, mobileServices: ResultListener) {
        openRoute(route)
        mobileServices.onSuccess()
    }

    override fun dial(route: String) {
        ActionLauncherImpl(activity).dialPhone(route)
    }

    /** Opens the route that a no-commercial notification's extras name under "shortcut"; none, nothing. */
    internal fun navigate(result: DeeplinkResult.NoCommercialDeepLink) {
        (result.payload?.get("shortcut") as? String)?.let { openRoute(it) }
    }

    fun startRoute(route: String, animation: PageTransition? = null, parcel: Parcelable? = null) {
        if (Router.routes.containsKey(route)) {
            Router.navigate(activity, route, animation, parcel = parcel)
        } else {
            controller.navigateTo(parcel, route)
        }
    }
}
