/*
 * Supplies a "tsec" security config with two entries whose host lists are complementary: the three
 * hosts blacklisted in the "GLOMO" entry are exactly the domains listed for "TENANT".
 */
package app.di7

import org.koin.core.definition.Definition

val EndpointsSecurityConfigDefinition: Definition<Map<String, Any>> = {
    mutableMapOf(
        "type" to "tsec",
        "endpointsSecurity" to listOf(
            mutableMapOf(
                "id" to "GLOMO",
                "type" to "tsec",
                "endpointsWhitelist" to listOf(
                    ".*/customers/.*/customers$",
                    ".*/local-documents/.*/documents/.*",
                    ".*/documents/.*/documents/.*",
                    ".*/authentication-devices/.*/device-biometrics/.*",
                    ".*/device-biometrics/.*/enrollments.*",
                    ".*/device-biometrics/.*/authentications.*",
                    ".*/cards/.*/cards/.*",
                    ".*/accounts/.*/accounts/.*",
                    ".*/loans/.*/loans/.*",
                    ".*/leasings/.*/leasings/.*",
                    ".*/investment-funds/.*/investment-funds/.*",
                    ".*/security/.*/software-tokens/.*/activation-data-hash/.*",
                    ".*/documents/.*/documents/.*/file/",
                    ".*/customer-logins/.*/logins",
                    ".*/customer-logins/.*/indicators",
                ),
                "domainsWhitelist" to listOf(
                    ".*"
                ),
                "domainsBlacklist" to listOf(
                    "dev-api.host.example",
                    "int-api.host.example",
                    "live-api.host.example"
                )
            ),
            mutableMapOf(
                "id" to "TENANT",
                "type" to "tsec",
                "endpointsWhitelist" to listOf(
                    ".*"
                ),
                "domainsWhitelist" to listOf(
                    "dev-api.host.example",
                    "int-api.host.example",
                    "live-api.host.example"
                )
            ),
        )
    )
}
