/*
 * Contract for saving and reading a device identifier, where a read may return null.
 */
package app.security

interface DeviceIdStore {
    fun setDeviceId(deviceId: String)
    fun getDeviceId(): String?
}
