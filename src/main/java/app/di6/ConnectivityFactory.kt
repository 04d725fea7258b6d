/*
 * Builds an AppVersionStringProvider around the scope's app version storage; the injection
 * parameters are not read.
 */
package app.di6

import app.detection2.AppVersionStringProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ConnectivityFactory : (Scope, ParametersHolder) -> AppVersionStringProvider {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): AppVersionStringProvider {
        return AppVersionStringProvider(
            appVersionStorage = scope.get()
        )
    }
}
