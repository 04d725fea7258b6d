/*
 * Koin definition that returns a new AppUtils typed as Any, after resolving
 * RememberedUserDataSource, which fails when that type is not registered.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.user.AppUtils
import user.storage.RememberedUserDataSource

internal object UserDataSourceFactory : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        scope.get(null, RememberedUserDataSource::class, null)
        return AppUtils()
    }
}
