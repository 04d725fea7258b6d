/*
 * Holds the user id for a device id request, compared by value.
 */
package device.request

data class DeviceIdRequest(val userId: String)
