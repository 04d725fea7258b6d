/*
 * Resolves SharedPreferences from Koin on every invoke, selecting the definition by the qualifier
 * given at construction.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package app.splash

import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.qualifier.Qualifier

class SharedPreferencesLookup(
    private val koinComponent: KoinComponent, private val qualifier: Qualifier?
) : Function0<SharedPreferences> {
    override fun invoke(): SharedPreferences {
        // Uses the component's own scope when it has one, else the root scope.
        val scope =
            (koinComponent as? KoinScopeComponent)?.scope ?: koinComponent.getKoin().scopeRegistry.rootScope
        // A null qualifier selects the unqualified definition.
        return scope.get(qualifier)
    }
}
