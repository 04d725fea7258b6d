/*
 * Wraps a check policy; toString prints it, e.g. DeviceUIdRequest(policy=Short).
 */
package device.request

data class DeviceUIdRequest(val policy: DeviceCheckPolicy) {
    override fun toString(): String = "DeviceUIdRequest(policy=$policy)"
}
