/*
 * Creates a FeatureFlagsFetcher on the scope's network client, with the endpoint taken from the
 * remote config's "features" image path.
 */
package app.di6

import remoteconfig.RemoteConfig
import flagsources.FeatureFlagsFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FeatureFlagsFactory : (Scope, ParametersHolder) -> FeatureFlagsFetcher {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): FeatureFlagsFetcher {
        // A missing "features" key gives an empty endpoint instead of null.
        val endpoint = scope.get<RemoteConfig>().imagePaths["features"] ?: ""
        return FeatureFlagsFetcher(
            networkClient = scope.get(),
            endpoint
        )
    }
}
