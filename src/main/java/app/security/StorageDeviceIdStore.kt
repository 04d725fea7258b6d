/*
 * Reads the device ID from local storage. When that value is missing or empty, it falls back to an
 * older key in shared storage and copies any value found there into local storage before returning
 * it.
 */
package app.security

import app.storage2.StorageRouter
import app.storage2.StorageTarget

class StorageDeviceIdStore(private val storage: StorageRouter) : DeviceIdStore {
    override fun setDeviceId(deviceId: String) {
        storage.put(
            STORAGE_DEVICE_ID_KEY,
            deviceId,
            target = StorageTarget.Local
        )
    }

    override fun getDeviceId(): String? {
        val deviceId = storage.getString(
            STORAGE_DEVICE_ID_KEY,
            target = StorageTarget.Local
        ).takeIf { !it.isNullOrEmpty() }
        // Null here means the local value was absent or empty, because of the takeIf filter.
        return if (deviceId == null) {
            // read from old ID storage if new one doesn't exist
            val oldDeviceId = storage.getString(
                STORAGE_DEVICE_ID_KEY_OLD,
                target = StorageTarget.Shared
            )

            // The old value is not checked for emptiness, so an empty string is copied and
            // returned as is.
            if (oldDeviceId == null) {
                null
            } else {
                // Copying the value means later reads are served from local storage.
                setDeviceId(oldDeviceId) // save to new storage
                oldDeviceId
            }
        } else {
            deviceId
        }
    }

    private companion object {
        const val STORAGE_DEVICE_ID_KEY_OLD = "external-device-id"
        const val STORAGE_DEVICE_ID_KEY = "deviceId"
    }
}
