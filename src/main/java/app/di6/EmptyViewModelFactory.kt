/*
 * Koin definition that binds FeatureService to a newly constructed EmptyViewModel, ignoring the
 * scope and the parameters.
 */
package app.di6

import emptyview.EmptyViewModel
import feature.FeatureService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyViewModelFactory : Function2<Scope, ParametersHolder, FeatureService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureService = EmptyViewModel()
}
