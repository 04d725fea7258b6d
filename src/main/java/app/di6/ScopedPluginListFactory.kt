/*
 * Assembles a PluginList of two plugins, a NetworkPlugin followed by an OpenDocumentAction, each
 * built from dependencies resolved out of the scope.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import app.opendocument.OpenDocumentAction
import networking.NetworkPlugin
import plugins.PluginList
import plugin.Plugin
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ScopedPluginListFactory : Lambda<PluginList>(2), Function2<Scope, ParametersHolder, PluginList> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): PluginList {
        // The list keeps the order written here, with NetworkPlugin first; a new plugin has to be
        // constructed and added in this list.
        return PluginList(
            plugins = listOf<Plugin>(
                NetworkPlugin(
                    networkClient = scope.get()
                ),
                OpenDocumentAction(
                    useCaseFactory = scope.get(),
                    actionLauncher = scope.get(),
                    uriExporter = scope.get()
                )
            )
        )
    }
}
