/*
 * Wraps the scope's network worker in a NetworkWorkerKoinComponent; the injection parameters are
 * not read.
 */
package app.di6

import app.documents.usecase.NetworkWorkerKoinComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsRepositoryFactory : (Scope, ParametersHolder) -> NetworkWorkerKoinComponent {
    override fun invoke(
        scope: Scope,
        param: ParametersHolder
    ): NetworkWorkerKoinComponent {
        return NetworkWorkerKoinComponent(
            networkWorker = scope.get()
        )
    }
}
