/*
 * Koin definition that creates a NetworkClient through NetworkModules.createNetworkClient. It uses
 * the Android context and scope bindings, treats the extension starter as optional and passes
 * every registered sensor callback.
 */
package app.di6

import network2.NetworkClient
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleNetworkClientProvider : Function2<Scope, ParametersHolder, NetworkClient> {
    /**
     * androidContext() throws if Koin was started without an Android context.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkClient = NetworkModules.createNetworkClient(
        context = scope.androidContext(),
        httpClient = scope.get(),
        extensionStarter = scope.getOrNull(),
        cookieManager = scope.get(),
        akamaiSensorCallbacks = scope.getAll(),
        appSettingsRepository = scope.get()
    )
}
