/*
 * Opens a route through the Router fetched lazily from CacheRegistry under the key "router",
 * converting the value argument into extras first. The Route it takes is the landing view model's,
 * not this package's.
 */
package app.router2

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.cells.host.CacheRegistry
import app.landing.viewmodel.Route
import app.landing.viewmodel.Router
import app.launcher2.IntentLauncher
import app.settings.callback.ResultListener

open class RouteNavigator(
    val launcher: IntentLauncher,
    val mobileServices: ResultListener,
) {

    val routerLazy: Lazy<Router> = lazy { CacheRegistry.get("router") as Router }

    fun navigate(
        activity: AppCompatActivity,
        route: Route,
        clearStack: Boolean,
        value: Any?,
    ) {
        val router: Router = routerLazy.value
        // A Bundle passes through as is, and anything other than a Map gives no extras. A Map is
        // copied into a new Bundle as strings: mapOf("id" to "7") yields id = "7", while a
        // non-String key or value throws ClassCastException.
        val decoded: Bundle? = when (value) {
            is Bundle -> value
            !is Map<*, *> -> null
            else -> value.entries
                .fold(
                    Bundle()
                ) { result, entry ->
                    result.putString(entry.key as String, entry.value as String)
                    result
                }
        }
        router.navigate(
            activity = activity,
            currentRoute = route.route,
            pageTransition = route.animation,
            extras = decoded,
            parcel = route.parcel,
            clearStack = clearStack
        )
    }
}
