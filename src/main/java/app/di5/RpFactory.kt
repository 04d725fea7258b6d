/*
 * Koin definition that builds a RemoteProvider from the Android context; Koin's androidContext
 * throws if no context was registered when Koin started.
 */
package app.di5

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.RemoteProvider

object RpFactory : (Scope, ParametersHolder) -> RemoteProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): RemoteProvider = with(AppModules.appModule) {
        val context = scope.androidContext()
        RemoteProvider(context)
    }
}
