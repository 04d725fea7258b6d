/*
 * Wraps a map as a Koin parameter supplier.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Each invoke yields one parameter: getContextHash applied to the map.
 */
class ParametersSupplier4(
    val parameters: Map<String, Any>
) : Function0<ParametersHolder> {

    override fun invoke() = parametersOf(parameters.getContextHash())
}
