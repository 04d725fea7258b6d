package app.featureflags

import parser.FeatureFlagsParser
import network2.NetworkClient

/**
 * Holds the endpoint URL that FeatureFlagsRequestConfigurer applies to requests.
 */
class FeatureFlagsEndpoint(private val network: NetworkClient, val endpoint: String) {

    private val parser = FeatureFlagsParser()
}
