/*
 * Builds Koin parameters holding the view model's provider. KoinResolveFidoFeatureFlag passes
 * these as its parameters definition.
 */
package login.viewmodel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ScopeLookup(private val serviceLocator: LoginGlobalViewModel) : Function0<ParametersHolder> {

    override fun invoke(): ParametersHolder {
        return serviceLocator.let {
            parametersOf(it.provider)
        }
    }
}
