package app.router2

import app.devicedata.DeviceInfo

abstract class BaseRouter {
    /**
     * Each router instance creates its own DeviceInfo.
     */
    val state: DeviceInfo = DeviceInfo()
}
