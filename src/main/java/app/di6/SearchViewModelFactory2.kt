/*
 * Returns a new ErrorInfoViewModel with no constructor arguments on every call, so each resolution
 * gets its own view model object regardless of scope or parameters.
 */
package app.di6

import errorscreen.ErrorInfoViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchViewModelFactory2 : Lambda<ErrorInfoViewModel>(2), Function2<Scope, ParametersHolder, ErrorInfoViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ErrorInfoViewModel {
        return ErrorInfoViewModel()
    }

    companion object {
        @JvmField
        val INSTANCE: SearchViewModelFactory2 = SearchViewModelFactory2()
    }
}
