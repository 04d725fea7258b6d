package app.landing.viewmodel

import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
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
) {
    @JvmOverloads
    fun startRoute(route: String, animation: PageTransition? = null, parcel: Parcelable? = null) {
        if (Router.routes.containsKey(route)) {
            Router.navigate(activity, route, animation, parcel = parcel)
        } else {
            controller.navigateTo(parcel, route)
        }
    }
}
