/*
 * On each invocation, wraps the remembered user id from current login data in Koin parameters; it
 * is null when no user is remembered.
 */
package landing.viewmodel

import tu.LandingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class ProfileAccountIdSupplier(
    private val viewModel: LandingViewModel,
) : () -> ParametersHolder {
    override fun invoke() = parametersOf(viewModel.currentLoginData().rememberedUser?.userId)
}
