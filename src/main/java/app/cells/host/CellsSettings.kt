package app.cells.host

import android.app.Application
import activity.tracker.PluginProviders
import app.callback.ReactionRegistry
import app.options2.Options
import app.webplugin.ProviderRegistry
import router.NativeContainer
import router.RouteTable as ContainerRegistry
import featureflag.FeatureFlagManager
import logging.cells.LogFilter
import plugin.Plugin

/**
 * Defaults for building a CellsHost. Only application has no default, and reading it unset throws
 * UninitializedPropertyAccessException.
 */
open class CellsSettings {
    lateinit var application: Application
    var channelRegistry: ContainerRegistry = ContainerRegistry(HashMap<String, NativeContainer>())
    var pageRegistry: ReactionRegistry? = null
    var plugins: MutableList<Plugin> = mutableListOf()
    var pluginMap: ProviderRegistry = ProviderRegistry()
    val logger = PluginProviders()
    /**
     * Disabled installs no log appender.
     */
    var logSettings: LogFilter = LogFilter.Disabled
    var enabled: Boolean = true
    var webSettings: FeatureFlagManager = FeatureFlagManager()
    val queuedEvents: ArrayList<Any> = ArrayList()
    /** The app lifecycle handlers that the reporters initialized with this builder register. */
    val lifecycleCallbacks: ArrayList<Any> = ArrayList()
    var runtimeOptions: FormFactory = FormFactory()

    val globalConfig: Options = Options().apply {
        // An empty name makes CellsHost.resolveUrl choose the environment named by the bundled
        // config's use field.
        name = ""
        enabled = true
        headers = LinkedHashMap<String, String>()
    }
}
