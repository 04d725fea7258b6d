/*
 * On each call, supplies the value getContextHash returns for the held map as the only Koin
 * parameter.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ParametersSupplier3(private val parameters: Map<String, Any>) : Function0<ParametersHolder> {
    override fun invoke() = parametersOf(parameters.getContextHash())
}
