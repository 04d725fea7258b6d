/*
 * Returns the NetworkClient registered under the qualifier network_worker_web_app instead of
 * building one, so that qualified definition must exist.
 */
package app.di6

import network2.NetworkClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import qualifier.QualifierFactory

object WebAppWorkerProvider {

    val instance: Scope.(ParametersHolder) -> NetworkClient = {
        get<NetworkClient>(QualifierFactory.named("network_worker_web_app"))
    }

}
