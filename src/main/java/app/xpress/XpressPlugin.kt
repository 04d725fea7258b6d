/*
 * Plugin whose commands come from XpressCommands and whose name and id are the same string; setup
 * only defers to Plugin.
 */
package app.xpress

import command.Action2
import app.activity.PluginComponents
import plugin.Plugin

class XpressPlugin : Plugin() {

    override fun createCommands(): Action2 = XpressCommands()

    override fun getName() = "TorriNor"

    override fun pluginId() = "TorriNor"

    /**
     * Setup plugin
     */
    override fun setup(components: PluginComponents?) { super.setup(components) }
}
