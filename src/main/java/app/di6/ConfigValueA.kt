/*
 * Koin definition that exposes RemoteConfig's baseUrl as an injectable value, read each time it is
 * resolved.
 */
package app.di6

import config.RemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigValueA : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? {
        return scope.get<RemoteConfig>().baseUrl
    }
}
