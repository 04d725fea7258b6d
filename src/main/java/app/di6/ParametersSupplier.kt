/*
 * Supplies Koin parameters that hold only the context map's hash, computed again each time a
 * lookup invokes it.
 */
package app.di6

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class ParametersSupplier(private val contextParameters: Map<String, Any>) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder {
        val hashId = contextParameters.getContextHash()
        return parametersOf(hashId)
    }
}
