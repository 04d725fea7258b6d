/*
 * Function0 that wraps one NetworkClient in a ParametersHolder, so it can be passed as Koin's
 * parameters argument.
 */
package app.di6

import network2.NetworkClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ParametersHolderSupplier(val holder: NetworkClient) : Function0<ParametersHolder> {
    override fun invoke(): ParametersHolder {
        return parametersOf(holder)
    }
}
