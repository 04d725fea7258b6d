package app.router2

import android.app.Activity
import android.os.Bundle
import app.devicedata.DeviceInfo
import app.landing.viewmodel.Router
import com.rensatec.glomohybrid.base.PageTransition

abstract class BaseRouter {
    /**
     * Each router instance creates its own DeviceInfo.
     */
    val state: DeviceInfo = DeviceInfo()

    /** Opens the screen of [route] from [activity] with its page transition and [bundle] as extras. */
    fun navigate(activity: Activity, route: String, animation: PageTransition, bundle: Bundle?) =
        Router.instance.navigate(activity, route, animation, bundle)
}
