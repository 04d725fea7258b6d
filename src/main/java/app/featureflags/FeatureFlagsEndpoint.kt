package app.featureflags

import com.rensatec.glomohybrid.featureflags.domain.model.FeatureFlags
import parser.FeatureFlagsParser
import network2.NetworkClient

/**
 * Holds the endpoint URL that FeatureFlagsRequestConfigurer applies to requests.
 */
class FeatureFlagsEndpoint(private val network: NetworkClient, val endpoint: String) {

    private val parser = FeatureFlagsParser()

    /** Requests the flags from [endpoint]; throws when the request fails. */
    fun fetch(): FeatureFlags = parser.parse(network.executeWith(FeatureFlagsRequestConfigurer(this)).body.readText())
}
