/*
 * Resolves a CrashReporter from Koin on every invoke, usable wherever a zero-argument function is
 * expected.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.splash

import reporting.CrashReporter
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class CrashReporterLookup(private val koinComponent: KoinComponent) : Function0<CrashReporter> {
    override fun invoke(): CrashReporter {
        // Uses the component's own scope when it has one, else the root scope.
        val scope =
            (koinComponent as? KoinScopeComponent)?.scope ?: koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get()
    }
}
