package app.splash

import android.content.SharedPreferences
import app.koin2.KoinComponent
import app.koin2.KoinScopeComponent
import qualifier.Qualifier

class SharedPreferencesLookup(
    private val koinComponent: KoinComponent, private val qualifier: Qualifier?
) : Function0<SharedPreferences> {
    /**
     * A null qualifier selects the unqualified SharedPreferences definition from the chosen scope,
     * scoped or root.
     */
    override fun invoke(): SharedPreferences {
        val scope =
            (koinComponent as? KoinScopeComponent)?.scope ?: koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get(qualifier)
    }
}
