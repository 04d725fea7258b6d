/*
 * Each call runs the entry's factory, so it returns a fresh plugin wrapped in PluginBridgeCommand.
 */
package app.webview3

import plugin.bridge.PluginBridgeCommand
import plugin.Plugin

class PluginItemProvider(
    private val plugin: Map.Entry<String, () -> Plugin>,
) : () -> Any {
    override fun invoke(): Any {
        return PluginBridgeCommand(plugin.value.invoke())
    }
}
