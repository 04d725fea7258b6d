/*
 * Koin definition that creates a WorkerBackedStore on the NetworkClient, seeds it with a
 * NotificationConfig built from remote config and the app package, and returns it as a
 * BaseViewModel.
 */
package app.di5

import network2.NetworkClient
import notifications.NotificationConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remote.RemoteConfig
import app.store2.BaseViewModel
import app.workers.WorkerBackedStore

class SensorDataListener private constructor() :
    (Scope, ParametersHolder) -> BaseViewModel<NotificationConfig> {

    companion object {
        val INSTANCE = SensorDataListener()
    }

    override fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): BaseViewModel<NotificationConfig> {
        val config = NotificationConfig(
            customerSubPath = scope.get<RemoteConfig>()["customerSubPath"],
            appPackage = scope.androidContext().packageName.replace(".dev", ""),
        )
        return WorkerBackedStore(scope.get<NetworkClient>()).apply {
            // updateModel runs inside apply, before the store is returned to Koin.
            updateModel(config)
        }
    }
}
