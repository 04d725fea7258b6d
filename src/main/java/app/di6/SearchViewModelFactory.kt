package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search.SearchViewModel

/**
 * Needs a search repository bound in scope.
 */
object SearchViewModelFactory : Function2<Scope, ParametersHolder, Any?> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any? = SearchViewModel(searchRepository = scope.get())
}
