/*
 * Resolves a SessionState from Koin on every invoke, usable as a zero-argument function.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.splash

import app.session.SessionState
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class SessionStateLookup(private val koinComponent: KoinComponent) : Function0<SessionState> {
    override fun invoke(): SessionState {
        // Prefers the component's own scope when it has one, otherwise the root scope.
        val scope =
            (koinComponent as? KoinScopeComponent)?.scope ?: koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get()
    }
}
