package app.di5

import app.callback.BaseReactivePage
import app.callback.LifecyclePage
import org.koin.core.component.KoinComponent
import app.webplugin.ProviderRegistry
import app.plugins.Plugin

/**
 * Supplies the registry, plugins and keyed page factories, and also serves as a container
 * component.
 */
interface ConfigSource : KoinComponent {
    fun getCoreConfig(): ProviderRegistry
    fun getModules(): List<Plugin>
    /**
     * Keys map to factories, so each lookup can build a fresh page.
     */
    fun getFactories(): Map<String, () -> LifecyclePage>
    fun getStateFactories(): Map<String, () -> BaseReactivePage>
    fun getExtras(): Map<String, Any>
}
