/*
 * Koin definition that builds a FeatureFlagsUseCase around the FeatureFlagManager resolved from
 * the calling scope, ignoring any injection parameters.
 */
package app.di6

import featureflag.FeatureFlagManager
import kotlin.jvm.internal.Lambda
import login.FeatureFlagsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

public class CacheRepositoryFactory : Lambda<FeatureFlagsUseCase>, Function2<Scope, ParametersHolder, FeatureFlagsUseCase> {
    public constructor(`value`: Int) : super(`value`)

    /**
     * Uses get, not getOrNull, so resolution fails if no FeatureFlagManager is registered in reach
     * of the scope.
     */
    public override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): FeatureFlagsUseCase = FeatureFlagsUseCase(scope.get<FeatureFlagManager>())

    public companion object {
        @JvmField
        public val INSTANCE: CacheRepositoryFactory = CacheRepositoryFactory(2)
    }
}
