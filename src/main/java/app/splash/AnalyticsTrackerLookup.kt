package app.splash

import app.analytics.AnalyticsTracker
import app.koin2.KoinComponent
import app.koin2.KoinScopeComponent

class AnalyticsTrackerLookup(private val koinComponent: KoinComponent) : Function0<AnalyticsTracker> {
    /**
     * Chooses the component's scope when available, falling back to the root scope.
     */
    override fun invoke(): AnalyticsTracker {
        val scope =
            (koinComponent as? KoinScopeComponent)?.scope ?: koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get()
    }
}
