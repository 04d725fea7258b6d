/*
 * Koin definition that builds the same two-entry configurator map as GemaConfiguratorsFactory, but
 * takes its path from a named map of paths.
 */
package app.di5

import gatewayconfig.AuthOverrideConfig
import gatewayconfig.GlobalConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class LoginConfiguratorsFactory private constructor() :
    (Scope, ParametersHolder) -> Map<String, Any> {

    companion object {
        val INSTANCE = LoginConfiguratorsFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): Map<String, Any> {
        val paths = scope.get<Map<String, String>>(
            qualifier = named("config_paths"),
        )
        val global = GlobalConfig(
            scope.get<String>(qualifier = named("config_host")),
            paths.getValue("login"),
        )
        return mapOf(
            "ssoConfigurator" to AuthOverrideConfig(global),
            "globalConfigurator" to global,
        )
    }
}
