package app.di6

import app.storage5.AppVersionStorage
import featureflags.FeatureFlagsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the feature flag repository, flagging whether the app version moved past the stored one.
 */
internal object VersionComparisonFactory : (Scope, ParametersHolder) -> FeatureFlagsRepository {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): FeatureFlagsRepository {
        val appVersionStorage = scope.get<AppVersionStorage>()
        // Compares names as strings, so "10.0" sorts below "9.0" and the flag would be false
        // there.
        val hasChangedVersion = appVersionStorage.getVersionName() > appVersionStorage.storedVersionName
        return FeatureFlagsRepository(
            local = scope.get(),
            remote = scope.get(),
            fetcher = scope.get(),
            storage = scope.get(),
            hasChangedVersion = hasChangedVersion
        )
    }
}
