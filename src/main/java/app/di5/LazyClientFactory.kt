package app.di5

import app.di2.androidContext
import app.koin.params.ParametersHolder
import app.koin.scope.Scope
import app.network.LazyClient

object LazyClientFactory : (Scope, ParametersHolder) -> LazyClient {
    override fun invoke(scope: Scope, params: ParametersHolder): LazyClient = with(AppModules.appModule) {
        val context = scope.androidContext()
        // The initializer runs only on first access of the lazy value, not at resolution.
        LazyClient(lazy(LazyClientInitializer(context)))
    }
}
