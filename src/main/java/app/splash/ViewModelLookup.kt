/*
 * Builds Koin injection parameters holding the view model's service holder, as used by
 * HolderBoundServiceLookup.
 */
package app.splash

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ViewModelLookup(private val viewModel: SplashGlobalViewModel) : Function0<ParametersHolder> {
    override fun invoke() = parametersOf(viewModel.koinHolder)
}
