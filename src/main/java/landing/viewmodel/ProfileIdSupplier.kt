/*
 * Builds Koin parameters with the remembered user's id, read at each call. Null login data or a
 * missing remembered user gives a null id.
 */
package landing.viewmodel

import tu.LandingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class ProfileIdSupplier(private val viewModel: LandingViewModel) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        return parametersOf(viewModel.loginData?.rememberedUser?.userId)
    }
}
