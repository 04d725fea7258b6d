/*
 * Configuration source that reads its host from a nested "config" map and fetches global and SSO
 * configuration under its own fixed consumer id.
 */
package auth.config

import configurator.ConfiguratorType
import gatewayconfig.ConsumerConfigProvider

internal class LegacyAuthConfiguration(
    configurators: Map<String, ConsumerConfigProvider>
) : ConfigurationProvider(configurators) {

    val type = ConfiguratorType.GLOBAL

    override fun getHost(authConfiguration: Map<String, Any>): String {
        // Safe casts mean a missing or wrongly typed "config" or "host" gives an empty string
        // instead of throwing.
        val config: Map<*, *>? = authConfiguration["config"] as? Map<*, *>
        return config?.get("host") as? String ?: ""
    }

    override fun getGlobalConfiguration(): Map<String, Any> {
        val type = when (this.type) {
            ConfiguratorType.GLOBAL -> "globalConfigurator"
            ConfiguratorType.JWT -> "jwtConfigurator"
        }
        return getConfiguration(type, "LEGACY_CONSUMER_ID_PLACEHOLDER")
    }

    override fun getSsoConfiguration(): Map<String, Any> {
        return getConfiguration("ssoConfigurator", "LEGACY_CONSUMER_ID_PLACEHOLDER")
    }
}
