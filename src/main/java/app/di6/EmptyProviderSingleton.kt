package app.di6

import featureflag.FeatureFlagManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The app's feature-flag manager, empty until the flags are fetched; one for the whole app.
 */
object EmptyProviderSingleton : (Scope, ParametersHolder) -> FeatureFlagManager {
	override fun invoke(scope: Scope, params: ParametersHolder): FeatureFlagManager = FeatureFlagManager()
}
