/*
 * Koin definition that builds a PluginSession from the provider registry, the config source's
 * module list and the plugin repository.
 */
package app.di6

import app.di5.ConfigSource
import app.webplugin.ProviderRegistry
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import plugins.PluginRepository
import plugins.PluginSession

object PluginSessionFactory : Function2<Scope, ParametersHolder, PluginSession> {
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): PluginSession {
        // ConfigSource is used only to read modules, once, when the session is built. Since this
        // is registered scoped in WebAppScopeModule, PluginRepository resolves to that scope's
        // instance.
        val configSource = factory.get<ConfigSource>()
        return PluginSession(
            factory.get<ProviderRegistry>(),
            configSource.modules,
            factory.get<PluginRepository>(),
        )
    }
}
