/*
 * Wraps GlobalConfig and replaces its two authentication fields in the inner config map, keeping
 * every other inner key.
 */
package gatewayconfig

import ux.toMap

class AuthOverrideConfig(private val globalConfigurator: GlobalConfig): ConsumerConfigProvider {

    override fun configFor(consumerId: String): Map<String, Any> {
        val globalConfig = globalConfigurator.configFor(consumerId)["config"]?.toMap()

        // plus lets these two entries win over the same keys from GlobalConfig. A missing config
        // entry yields an empty map, and the outer type entry is never carried over.
        val override = globalConfig?.plus(
            mapOf(
                "idAuthenticationData" to "tsec-actual",
                "authenticationType" to "27"
            )
        )?: emptyMap()

        return mapOf(
            "config" to override
        )
    }
}
