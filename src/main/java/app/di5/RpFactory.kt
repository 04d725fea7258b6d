package app.di5

import app.di2.androidContext
import app.koin.params.ParametersHolder
import app.koin.scope.Scope
import app.remote.RemoteProvider

object RpFactory : (Scope, ParametersHolder) -> RemoteProvider {
    override fun invoke(scope: Scope, params: ParametersHolder): RemoteProvider = with(AppModules.appModule) {
        // Needs an Android context registered in the container, otherwise this throws.
        val context = scope.androidContext()
        RemoteProvider(context)
    }
}
