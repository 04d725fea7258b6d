/*
 * Resolves an AnalyticsTracker from Koin on every invoke, so it can be passed wherever a
 * zero-argument function is expected.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.splash

import analytics2.AnalyticsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class AnalyticsTrackerLookup(private val koinComponent: KoinComponent) : Function0<AnalyticsTracker> {
    override fun invoke(): AnalyticsTracker {
        // A scoped component resolves from its own scope; any other component falls back to the
        // root scope.
        val scope =
            (koinComponent as? KoinScopeComponent)?.scope ?: koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get()
    }
}
