/*
 * Puts a network worker, resolved from the Koin scope by the constructor's parameter type, into a
 * new NetworkWorkerKoinComponent.
 */
package app.di6

import kotlin.jvm.internal.Lambda
import app.documents.usecase.NetworkWorkerKoinComponent
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ScopedGatewayFactory : Lambda<NetworkWorkerKoinComponent>(2), Function2<Scope, ParametersHolder, NetworkWorkerKoinComponent> {
    override fun invoke(
        scope: Scope,
        params: ParametersHolder
    ): NetworkWorkerKoinComponent {
        return NetworkWorkerKoinComponent(
            networkWorker = scope.get()
        )
    }
}
