/*
 * Builds Koin parameters that hold the view model's provider, read when invoked so the current
 * value is passed.
 */
package landing.viewmodel

import tu.LandingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class ViewModelFieldSupplier(
    private val viewModel: LandingViewModel,
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(viewModel.provider)
    }
}
