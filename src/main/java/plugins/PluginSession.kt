package plugins

import app.webplugin.ProviderRegistry
import plugin.Plugin

/**
 * The plugins of one web app scope: the app's registry of plugin makers, the shared modules and
 * the scope's own [PluginRepository] (the web app's view model looks it up as pq.PqApi).
 */
class PluginSession(
    val registry: ProviderRegistry,
    val modules: List<Plugin>,
    val repository: PluginRepository,
)
