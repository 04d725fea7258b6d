/*
 * Overrides the base template with a devices-management route that keeps the same deviceId and
 * applicationId placeholders.
 */
package bbva.devices.applications

import network2.NetworkClient

class DeviceApplicationV0Path(worker:NetworkClient) : BaseDeviceApplicationPath(worker) {
    override fun getPath(): String {
        return managementPath
    }

    private val managementPath = "/devices-management/v0/devices/deviceId/applications/applicationId"
}
