package plugins

import plugin.Plugin

/** The plugins that one web app scope holds besides the app's shared ones. */
interface PluginRepository {
    val plugins: List<Plugin>
}

/** A [PluginRepository] of a fixed list, in the order given. */
class PluginList(override val plugins: List<Plugin>) : PluginRepository
