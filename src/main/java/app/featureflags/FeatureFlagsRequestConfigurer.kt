/*
 * Configures the feature flag request as a GET to the owning endpoint's URL.
 * FeatureFlagsEndpoint.fetch passes it to the network client.
 */
package app.featureflags

import com.rensatec.network.model.request.MutableNetworkRequest
import http.HttpMethod

internal class FeatureFlagsRequestConfigurer(private val owner: FeatureFlagsEndpoint): (MutableNetworkRequest) -> Unit {
    override fun invoke(request: MutableNetworkRequest) {
        request.apply {
            method = HttpMethod.GET
            url = owner.endpoint
        }
    }
}
