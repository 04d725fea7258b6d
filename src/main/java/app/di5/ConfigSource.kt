/*
 * Contract for a Koin-aware configuration source: a provider registry, a plugin list, page
 * factories keyed by name for lifecycle and reactive pages, and an untyped extras map.
 */
package app.di5

import app.callback.BaseReactivePage
import app.callback.LifecyclePage
import org.koin.core.component.KoinComponent
import app.webplugin.ProviderRegistry
import plugin.Plugin

interface ConfigSource : KoinComponent {
    val coreConfig: ProviderRegistry
    val modules: List<Plugin>
    val factories: Map<String, () -> LifecyclePage>
    val stateFactories: Map<String, () -> BaseReactivePage>
    val extras: Map<String, Any>
}
