/*
 * Koin definition that builds a DorteVanFidoNetworkManager for the ASO service at version two,
 * taking its network client and endpoint set from the same scope.
 */
package app.di7

import fido2.DorteVanFidoNetworkManager
import network2.NetworkClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.request.Endpoints
import app.request.ServiceType
import app.request.ServiceVersion

class AuthRepositoryFactory :
    Function2<Scope, ParametersHolder, DorteVanFidoNetworkManager> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): DorteVanFidoNetworkManager {
        // Endpoints comes from the scope, so whichever definition registers it decides the URLs
        // this manager calls.
        return DorteVanFidoNetworkManager(
            ServiceType.AsoServiceType(ServiceVersion.VersionTwo),
            networkWorker = scope.get<NetworkClient>(),
            endpoints = scope.get<Endpoints>()
        )
    }

    companion object {
        val instance = AuthRepositoryFactory()
    }
}
