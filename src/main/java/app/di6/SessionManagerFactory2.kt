/*
 * Koin definition that builds RequestHolder from the scope's NetworkClient and DeviceUploadSource.
 * Both are unqualified and required, so resolution fails if either is missing.
 */
package app.di6

import app.storage12.RequestHolder
import network2.NetworkClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import devicemanager.request.DeviceUploadSource

object SessionManagerFactory2 : Function2<Scope, ParametersHolder, RequestHolder> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RequestHolder = RequestHolder(
        scope.get(qualifier = null, clazz = NetworkClient::class),
        scope.get(qualifier = null, clazz = DeviceUploadSource::class)
    )
}
