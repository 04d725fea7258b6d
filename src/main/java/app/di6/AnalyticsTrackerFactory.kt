/*
 * Creates an AnalyticsTracker with the scope's controller and registers it in CacheRegistry under
 * "component-dm-analytics" before returning it, so lookups by that id find this instance.
 */
package app.di6

import app.cells.host.CacheRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import analytics2.AnalyticsTracker

internal object AnalyticsTrackerFactory : (Scope, ParametersHolder) -> AnalyticsTracker {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): AnalyticsTracker {
        return AnalyticsTracker(controller = scope.get()).apply {
            CacheRegistry.register(this, "component-dm-analytics")
        }
    }
}
