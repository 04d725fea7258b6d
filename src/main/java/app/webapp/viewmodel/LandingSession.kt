/*
 * Routes named navigation requests to web or native screens, acting on whichever activity is
 * currently tracked through the application's lifecycle callbacks. Cells routes run a navigation
 * flow in a main-thread scope, and CellsRouteCollector relays its states into navigationEvents.
 * Native routes open the landing route, and other routes open a web app directly. clear and pop
 * also act on the tracked activity, and every operation does nothing while no activity is tracked.
 */
package app.webapp.viewmodel

import android.app.Application
import android.content.Intent
import androidx.core.os.bundleOf
import app.landing.viewmodel.Router as ScreenNavigator
import app.lifecycle4.ActivityTracker
import app.navigate.NavigationFlowSource
import app.navigate.WebLoadState
import app.router.Router
import app.devicedata.DeviceInfo
import app.router2.Route.LandingRoute
import com.rensatec.glomohybrid.base.PageTransition as ScreenAnimation
import com.rensatec.glomohybrid.webapp.WebAppActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow

class LandingSession(
    app: Application,
    private val navigateDispatcher: NavigationFlowSource,

    routes: List<PageTransition>,
    private val navToAccessHandler: DeviceInfo
) : Router {

    /**
     * Duplicate route names keep the last route in the list; a name not in it makes navigate
     * return without effect.
     */
    private val routesByName: Map<String, PageTransition> =
        routes.associateBy { it.name }

    private val activityTracker = ActivityTracker()
    private val scope = MainScope()
    /**
     * With no replay or buffer, states emitted while nothing collects are dropped, and each emit
     * suspends until every current collector has taken the value.
     */
    internal val navigationEvents = MutableSharedFlow<WebLoadState>()

    init {
        app.registerActivityLifecycleCallbacks(activityTracker)
    }

    override fun navigate(route: String, params: Map<String, Any>) {
        val handler = routesByName[route] ?: return

        when (handler) {
            is PageTransition.CellsRoute -> {
                val routeName = handler.name
                val target = handler.target
                scope.launch {
                    navigateDispatcher.navigationFlow(routeName, args = params).collect(CellsRouteCollector(this@LandingSession, target, params))
                }
            }

            is PageTransition.NativeRoute -> {
                val activity = activityTracker.currentActivity ?: return
                // The route's own name and animation are ignored here; the landing route and its
                // animation are used instead.
                ScreenNavigator.navigate(activity, LandingRoute.route, LandingRoute.animation, clearStack = false)
            }

            else -> {
                launchWebApp(handler.name, handler.target, params)
            }
        }
    }

    internal fun launchWebApp(route: String, transition: ScreenAnimation, params: Map<String, Any>) {
        val activity = activityTracker.currentActivity ?: return
        // Each params entry becomes one bundle extra under its key.
        ScreenNavigator.navigate(activity, route, transition, bundleOf(*params.toList().toTypedArray()))
    }

    override fun clear() {
        val activity = activityTracker.currentActivity ?: return

        Intent(activity.applicationContext, WebAppActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("clear", true)
            activity.startActivity(this)
        }
    }

    override fun pop() {
        val activity = activityTracker.currentActivity ?: return

        activity.finish()
    }
}
