/*
 * Koin definition, internal to this module, that returns a new FeatureFlagsHolder on each call.
 * Any sharing comes only from how it is registered.
 */
package app.di6

import app.featureflags.FeatureFlagsHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Stateless factory: FeatureFlagsHolder needs nothing from the scope.
 */
internal object SimpleFsFactory : Function2<Scope, ParametersHolder, FeatureFlagsHolder> {
    override fun invoke(
        factory: Scope,
        definitionParameters: ParametersHolder,
    ): FeatureFlagsHolder = FeatureFlagsHolder()
}
