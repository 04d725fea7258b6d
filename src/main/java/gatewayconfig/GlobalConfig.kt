/*
 * Builds a global configuration map whose inner config holds the given host and path, fixed
 * authentication settings and the caller's consumer id. AuthOverrideConfig reads the nested config
 * entry of this result.
 */
package gatewayconfig

class GlobalConfig(val host: String, val path: String): ConsumerConfigProvider {

    override fun configFor(consumerId: String): Map<String, Any> =
        mapOf(
            "type" to "global",
            "config" to mapOf(
                "host" to host,
                "path" to path,
                "isBackendUserRequired" to true,
                "anonymousConsumerId" to "12000107",
                "anonymousAuthenticationType" to "61",
                "idAuthenticationData" to "password",
                "authenticationType" to "02",
                "consumerId" to consumerId
            )
        )

}
