package app.security.model

import kotlinx.coroutines.CoroutineScope

interface DeviceManagerScope: CoroutineScope {
    val globalResponse: GlobalDeviceManagerResponse
}
