/*
 * Resolves a SessionTokenGenerator from Koin on every invoke, so a fresh lookup happens wherever
 * this function is called.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.splash

import app.session.SessionTokenGenerator
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class SessionTokenGeneratorLookup(private val koinComponent: KoinComponent) : Function0<SessionTokenGenerator> {
    override fun invoke(): SessionTokenGenerator {
        // A scoped component resolves from its own scope; any other component uses the root scope.
        val scope =
            (koinComponent as? KoinScopeComponent)?.scope ?: koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get()
    }
}
