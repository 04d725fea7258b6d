/*
 * View model over notification state whose use case is built lazily. On first access, it wraps a
 * DeviceApplicationV0Path when the model's credential type is ONE, and a BaseDeviceApplicationPath
 * otherwise, which includes a null model. The choice is fixed from then on.
 */
package app.workers

import app.store2.BaseViewModel
import app.store2.SerializerHolder
import app.usecase.DataSourceUseCase
import bbva.devices.applications.BaseDeviceApplicationPath
import bbva.devices.applications.DeviceApplicationV0Path
import network2.NetworkClient
import notifications.NotificationsState

class WorkerBackedStore(private val worker: NetworkClient) :
    BaseViewModel<NotificationsState>(SerializerHolder(NotificationsState.serializer())) {
    internal val lazyWorker = lazy {
        DataSourceUseCase(when (model?.credentialType) {
            NotificationsState.CredentialType.ONE -> DeviceApplicationV0Path(worker)
            else -> BaseDeviceApplicationPath(worker)
        })
    }
}
