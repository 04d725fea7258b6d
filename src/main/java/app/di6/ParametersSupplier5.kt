package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Supplies definition parameters built from the given map.
class ParametersSupplier5(val parameters: Map<String, Any>) : () -> ParametersHolder {

    /**
     * Spreads the result of getContextHash into parametersOf, so the definition receives its
     * values positionally.
     */
    override fun invoke(): ParametersHolder {
        return parametersOf(*getContextHash(parameters))
    }

}
