package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

// Supplies definition parameters built from the given map.
class ParametersSupplier5(val parameters: Map<String, Any>) : () -> ParametersHolder {

    /**
     * Hands the map's context hash to parametersOf, so the definition receives it as its first
     * value.
     */
    override fun invoke(): ParametersHolder {
        return parametersOf(parameters.getContextHash())
    }

}
