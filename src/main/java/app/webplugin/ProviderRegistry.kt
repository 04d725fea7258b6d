/*
 * Maps ids to plugin factories in insertion order; a repeated id replaces its factory.
 */
package app.webplugin

import plugin.Plugin

class ProviderRegistry {
    val providers = LinkedHashMap<String, () -> Plugin>()
    fun register(id: String, provider: () -> Plugin) {
        providers[id] = provider
    }
}
