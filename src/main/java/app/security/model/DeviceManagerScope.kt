package app.security.model

import kotlinx.coroutines.CoroutineScope

interface DeviceManagerScope: CoroutineScope {
    /**
     * Null until the device data has been fetched.
     */
    fun getGlobalResponse(): GlobalDeviceManagerResponse?
}
