/*
 * Supplies Koin parameters made of the owner's network worker, fetched fresh on every call.
 */
package app.documents.usecase

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class NetworkWorkerDelegate2(
    private val owner: NetworkWorkerKoinComponent
) : Function0<ParametersHolder> {

    override fun invoke(): ParametersHolder {
        return parametersOf(owner.networkWorker)
    }
}
