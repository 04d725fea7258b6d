package activity.tracker

import plugin.PluginScope

/** The plugins that the plugin bridge can create, each by its id. */
class PluginProviders {
    val providers = LinkedHashMap<String, () -> PluginScope>()

    operator fun get(pluginId: String): (() -> PluginScope)? = providers[pluginId]
}
