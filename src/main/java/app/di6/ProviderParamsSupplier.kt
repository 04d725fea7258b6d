/*
 * Supplies two Koin parameters in order: the activity read from the map, then the service holder.
 */
package app.di6

import app.action2.KoinServiceHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ProviderParamsSupplier(private val parameters: Map<String, Any>, private val provider: KoinServiceHolder): Function0<ParametersHolder>{
    override fun invoke() = parametersOf(parameters.getActivity(), provider)
}
