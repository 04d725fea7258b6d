/*
 * Koin definition that exposes the coreConfig of the ConfigSource found in the calling scope as a
 * ProviderRegistry.
 */
package app.di5

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.webplugin.ProviderRegistry

class ScopeRootFactory private constructor() : Function2<Scope, ParametersHolder, ProviderRegistry> {

    companion object {
        val INSTANCE = ScopeRootFactory()
    }

    override fun invoke(scope: Scope, params: ParametersHolder): ProviderRegistry =
        scope.get<ConfigSource>().coreConfig
}
