package com.rensatec.ethermobilesdk.rennemex.exception

/**
 * Exception class that indicates that an API operation is not supported in the current Android version.
 *
 * This exception is thrown when an operation requires an API level that is not available on the device.
 *
 *
 * @constructor Creates a new instance of [NotSupportedApiException] with a predefined error message
 * "API not available for current Android version".
 *
 */
class NotSupportedApiException : Exception("API not available for current Android version")
