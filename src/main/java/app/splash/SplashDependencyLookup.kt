package app.splash

import app.dependency.SplashDependency
import app.koin2.KoinComponent
import app.koin2.KoinScopeComponent

class SplashDependencyLookup(private val koinComponent: KoinComponent) : Function0<SplashDependency> {
    /**
     * Looks in the component's scope when present, otherwise in Koin's root scope.
     */
    override fun invoke(): SplashDependency {
        val scope =
            (koinComponent as? KoinScopeComponent)?.scope ?: koinComponent.getKoin().scopeRegistry.rootScope
        return scope.get()
    }
}
