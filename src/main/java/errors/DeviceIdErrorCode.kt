package errors

/**
 * The errors of the page's device id command: the device manager gave no response, or a response
 * without the device id. The codes follow the location errors' range (200s) in the 300s.
 */
enum class DeviceIdErrorCode(override val code: Int, override val message: String) : ErrorCode {
    ErrorRetrievingGlobalResponseDeviceId(301, "Error retrieving the device manager response"),
    ErrorRetrievingLocalResponseDeviceId(302, "Error retrieving the device id"),
}
