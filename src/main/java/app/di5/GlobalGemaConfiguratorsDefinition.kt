/*
 * Koin definition that builds a GemaAuthConfiguration from the dependency registered in the same
 * scope under the globalGemaConfigurators name qualifier.
 */
package app.di5

import auth.config.GemaAuthConfiguration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal val GlobalGemaConfiguratorsDefinition:
    Function2<Scope, ParametersHolder, GemaAuthConfiguration> = { scope, _ ->
    GemaAuthConfiguration(
        scope.get(
            qualifier = named("globalGemaConfigurators"),
        ),
    )
}
