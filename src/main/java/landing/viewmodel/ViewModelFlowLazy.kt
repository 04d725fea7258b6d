package landing.viewmodel

import tu.LandingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The parameters of the view model's device-facts binding (ResolveAccessUseCaseProvider): the
 * view model's provider, read at each call, as di6 TokenProviderBindingFactory reads it.
 */
internal class ViewModelFlowLazy(
    private val viewModel: LandingViewModel,
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(viewModel.provider)
}
