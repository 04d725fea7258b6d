/*
 * Koin definition, visible only inside this module, that returns a new FeatureFlagsRepository on
 * each call and ignores definition parameters. Whether callers share one instance depends on
 * registering it as single or factory.
 */
package app.di6

import app.storage2.StorageRouter
import app.featureflags.FeatureFlagsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The stored feature flags (app.featureflags.FeatureFlagsRepository), kept through the shared StorageRouter.
 */
internal object FsFactory : Function2<Scope, ParametersHolder, FeatureFlagsRepository> {
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): FeatureFlagsRepository =
        FeatureFlagsRepository(
            factory.get<StorageRouter>(),
        )
}
