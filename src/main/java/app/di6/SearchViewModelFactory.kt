/*
 * Koin definition that binds FeatureRepository to a SearchViewModel. Its search repository is
 * resolved from the scope by the parameter's type.
 */
package app.di6

import featuredata.FeatureRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search.SearchViewModel

object SearchViewModelFactory : Function2<Scope, ParametersHolder, FeatureRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeatureRepository = SearchViewModel(searchRepository = scope.get())
}
