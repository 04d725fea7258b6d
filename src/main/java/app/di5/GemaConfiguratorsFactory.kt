/*
 * Koin definition producing a map of two configurators keyed by name, both built from one
 * GlobalConfig.
 */
package app.di5

import gatewayconfig.AuthOverrideConfig
import gatewayconfig.GlobalConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

class GemaConfiguratorsFactory private constructor() :
    (Scope, ParametersHolder) -> Map<String, Any> {

    companion object {
        val INSTANCE = GemaConfiguratorsFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): Map<String, Any> {
        // Host and path come from two String definitions told apart only by their qualifiers,
        // gema_host and gema_path, so the order of the arguments decides which is which.
        val global = GlobalConfig(
            scope.get<String>(qualifier = named("gema_host")),
            scope.get<String>(qualifier = named("gema_path")),
        )
        // Both entries refer to the GlobalConfig built above, the SSO one through
        // AuthOverrideConfig.
        return mapOf(
            "ssoConfigurator" to AuthOverrideConfig(global),
            "globalConfigurator" to global,
        )
    }
}
