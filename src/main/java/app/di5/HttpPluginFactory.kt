package app.di5

import network2.NetworkClient
import networking.NetworkPlugin
import org.koin.core.component.KoinComponent

/**
 * Builds the "Http" plugin over the app's NetworkClient; each call returns a new plugin.
 */
class HttpPluginFactory(private val source: KoinComponent) : () -> NetworkPlugin {
    override fun invoke(): NetworkPlugin = NetworkPlugin(source.getKoin().get<NetworkClient>())
}
