/*
 * Defines a closed set of two device-check policies, Default and Short.
 */
package device.request

sealed class DeviceCheckPolicy {
    data object Default : DeviceCheckPolicy()

    data object Short : DeviceCheckPolicy()
}
