/*
 * Configuration source that reads its host from a nested "gema" map and fetches global and SSO
 * configuration under its own fixed consumer id through the base lookup.
 */
package auth.config

import configurator.ConfiguratorType
import gatewayconfig.ConsumerConfigProvider

internal class GemaAuthConfiguration(
    configurators: Map<String, ConsumerConfigProvider>
) : ConfigurationProvider(configurators) {

    val type = ConfiguratorType.GLOBAL

    override fun getHost(authConfiguration: Map<String, Any>): String {
        // A missing key gives an empty string, but a "gema" value that is not a Map or a "host"
        // that is not a String throws.
        return authConfiguration["gema"]
            ?.let { it as Map<String, Any> }
            ?.get("host")
            ?.let { it as String }
            ?: ""
    }

    override fun getGlobalConfiguration(): Map<String, Any> {
        // type is fixed to GLOBAL, so "globalConfigurator" is chosen.
        val type = when (this.type) {
            ConfiguratorType.GLOBAL -> "globalConfigurator"
            ConfiguratorType.JWT -> "jwtConfigurator"
        }
        return getConfiguration(type, "GEMA_CONSUMER_ID_PLACEHOLDER")
    }

    override fun getSsoConfiguration(): Map<String, Any> {
        return getConfiguration("ssoConfigurator", "GEMA_CONSUMER_ID_PLACEHOLDER")
    }
}
