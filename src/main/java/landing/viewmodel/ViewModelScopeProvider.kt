/*
 * Wraps the view model's provider in Koin parameters, reading it afresh each time the function is
 * invoked.
 */
package landing.viewmodel

import tu.LandingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class ViewModelScopeProvider(
    private val viewModel: LandingViewModel,
) : () -> ParametersHolder {
    override fun invoke() = parametersOf(viewModel.provider)
}
