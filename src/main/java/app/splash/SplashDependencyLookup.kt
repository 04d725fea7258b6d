/*
 * Resolves the SplashDependency from Koin on every invoke, usable wherever a zero-argument
 * function is expected.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.splash

import app.dependency.SplashDependency
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class SplashDependencyLookup(private val koinComponent: KoinComponent) : Function0<SplashDependency> {
    override fun invoke(): SplashDependency {
        // A scoped component resolves from its own scope; any other component falls back to the
        // root scope.
        val scope =
            (koinComponent as? KoinScopeComponent)?.scope ?: koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get()
    }
}
