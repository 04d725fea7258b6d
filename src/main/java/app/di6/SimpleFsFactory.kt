package app.di6

import app.featureflags.FeatureFlagsHolder as FsSimple
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless factory: FsSimple needs nothing from the scope.
 */
internal object SimpleFsFactory : Function2<Scope, ParametersHolder, FsSimple> {
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): FsSimple = FsSimple()
}
