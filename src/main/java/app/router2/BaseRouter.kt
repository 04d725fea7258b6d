package app.router2

abstract class BaseRouter {
    /**
     * Each router instance creates its own DeviceInfo.
     */
    val state: DeviceInfo = DeviceInfo()
}
