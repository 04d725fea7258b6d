/*
 * Base class that resolves auth configuration maps by looking up a per-type consumer config
 * provider.
 */
package auth.config

import gatewayconfig.ConsumerConfigProvider

abstract class ConfigurationProvider(
    private val configurators: Map<String, ConsumerConfigProvider>
) {

    abstract fun getHost(authConfiguration: Map<String, Any>): String

    abstract fun getGlobalConfiguration(): Map<String, Any>
    abstract fun getSsoConfiguration(): Map<String, Any>

    fun getConfiguration(type: String, consumerId: String): Map<String, Any> {
        // An unknown type gives an empty map, not an error.
        return configurators[type]?.configFor(consumerId) ?: emptyMap()
    }
}
