/*
 * Koin factory that builds an ActivityNavigator from the first injection parameter and the web
 * controller held in CacheRegistry.
 */
package app.di6

import app.cells.host.CacheRegistry
import app.landing.viewmodel.ActivityNavigator
import app.web.WebBridge
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ActivityComponentFactory : (Scope, ParametersHolder) -> ActivityNavigator {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): ActivityNavigator {
        // The first parameter becomes the activity, and the registry entry must be a WebBridge,
        // otherwise the cast throws.
        return ActivityNavigator(
            activity = param.component1(),
            controller = CacheRegistry.get("component-id-cells-web-controller") as WebBridge
        )
    }
}
