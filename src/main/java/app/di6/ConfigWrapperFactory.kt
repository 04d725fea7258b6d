/*
 * Supplies a ConfigWrapper backed by the stored app version.
 */
package app.di6

import app.detection2.ConfigWrapper
import app.storage5.AppVersionStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored; AppVersionStorage must resolve from the scope.
 */
internal val ConfigWrapperFactory: Function2<Scope, ParametersHolder, ConfigWrapper> = { scope, _ ->
    ConfigWrapper(scope.get<AppVersionStorage>())
}
