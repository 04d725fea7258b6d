package app.di7

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.result4.getOrNull
import app.security.DeviceIdStore
import app.uid.UidProvider

/**
 * Return the device id assigned to the installation instance, if none exists then will be assign one.
 */
class LazyDeviceIdFactory : Function2<Scope, ParametersHolder, Lazy<String?>> {
    /**
     * Nothing runs until the value is first read; after that, the same result is returned without
     * reading storage again.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Lazy<String?> =
        lazy {
            val deviceIdDataSource = scope.get<DeviceIdStore>()
            val deviceUID = scope.get<UidProvider>()
            val deviceId = deviceIdDataSource.getDeviceId()
            // A stored id that is not 32 characters long is replaced as well
            if (deviceId == null || deviceId.length != 32) {
                // Requests a new uid; on failure this stores and returns an empty string, which
                // the next launch replaces again because its length is not 32.
                deviceUID.getUid(true).getOrNull().orEmpty().also(deviceIdDataSource::setDeviceId)
            } else {
                deviceId
            }
        }

    companion object {
        val instance: LazyDeviceIdFactory = LazyDeviceIdFactory()
    }
}
