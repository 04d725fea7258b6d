package app.feature

import app.activity.PluginComponents
import command.Action2
import plugin.Plugin

/**
 * A feature that the plugin registry creates: the page addresses it by [getFeatureName], and its
 * commands and setup are those of the plugin that [createPlugin] makes.
 */
abstract class Feature : Plugin() {
    private val plugin: Plugin by lazy { createPlugin() }

    abstract fun createPlugin(): Plugin

    abstract fun getFeatureName(): String

    override fun getName() = getFeatureName()

    override fun createCommands(): Action2 = plugin.createCommands()

    override fun setup(components: PluginComponents?) {
        super.setup(components)
        plugin.setup(components)
    }
}
