/*
 * Holds a URL path template with deviceId and applicationId placeholders; subclasses may override
 * getPath.
 */
package bbva.devices.applications

import network2.NetworkClient

open class BaseDeviceApplicationPath(val worker: NetworkClient) {

    private val path = "/devices/v0/devices/deviceId/applications/applicationId"

    open fun getPath(): String {
        return path
    }
}
