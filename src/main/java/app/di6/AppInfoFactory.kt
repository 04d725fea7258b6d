/*
 * Builds an AppVersionLongProvider around a data source resolved from the scope; the injection
 * parameters are not read.
 */
package app.di6

import app.detection2.AppVersionLongProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AppInfoFactory : (Scope, ParametersHolder) -> AppVersionLongProvider {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): AppVersionLongProvider {
        return AppVersionLongProvider(
            dataSource = scope.get()
        )
    }
}
