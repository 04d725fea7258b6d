/*
 * Koin definition that gives LazyClient a Kotlin Lazy wrapping LazyClientInitializer bound to the
 * Android context, so that initializer runs only when the value is first read.
 */
package app.di5

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.network.LazyClient

object LazyClientFactory : (Scope, ParametersHolder) -> LazyClient {
    override fun invoke(scope: Scope, params: ParametersHolder): LazyClient = with(AppModules.appModule) {
        val context = scope.androidContext()
        LazyClient(lazy(LazyClientInitializer(context)))
    }
}
