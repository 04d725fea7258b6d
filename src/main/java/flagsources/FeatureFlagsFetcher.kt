package flagsources

import com.rensatec.glomohybrid.featureflags.domain.model.FeatureFlags
import app.featureflags.FeatureFlagsEndpoint
import featureflags.FeatureFlagScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network2.NetworkClient

/**
 * Reads the feature flags: [FeatureFlagScope.Remote] asks the server at [endpoint] (off the main
 * thread) and keeps the answer, [FeatureFlagScope.Local] gives the last one kept. A failed request
 * gives null.
 */
class FeatureFlagsFetcher(networkClient: NetworkClient, endpoint: String) {

    private val source = FeatureFlagsEndpoint(networkClient, endpoint)

    var flags: FeatureFlags? = null
        private set

    suspend fun execute(scope: FeatureFlagScope): FeatureFlags? = when (scope) {
        FeatureFlagScope.Local -> flags
        FeatureFlagScope.Remote -> withContext(Dispatchers.IO) {
            runCatching { source.fetch() }.getOrNull()?.also { flags = it }
        }
    }
}
