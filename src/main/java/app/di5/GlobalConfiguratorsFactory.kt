/*
 * Koin definition that builds a LegacyAuthConfiguration from a map of ConsumerConfigProvider
 * values registered under the globalConfigurators name.
 */
package app.di5

import auth.config.LegacyAuthConfiguration
import gatewayconfig.ConsumerConfigProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal class GlobalConfiguratorsFactory private constructor() :
    Function2<Scope, ParametersHolder, LegacyAuthConfiguration> {

    companion object {
        val INSTANCE = GlobalConfiguratorsFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): LegacyAuthConfiguration =
        LegacyAuthConfiguration(
            scope.get<Map<String, ConsumerConfigProvider>>(
                qualifier = named("globalConfigurators"),
            ),
        )
}
