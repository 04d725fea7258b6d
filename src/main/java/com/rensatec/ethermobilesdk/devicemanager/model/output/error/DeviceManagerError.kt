/*
 * Defines the device manager's exception hierarchy: a base error whose message comes from the
 * error field of a DeviceManagerErrorType, with sealed groups for geolocation, device info, device
 * ID and device UId failures. Each group defaults to the Unknown type, while each concrete data
 * class defaults to its own type, so callers can match on the class or read the type.
 */
package com.rensatec.ethermobilesdk.devicemanager.model.output.error

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The base constructor takes type without val, so only its message text is kept; the data
 * subclasses store type themselves, and it joins cause in their equals.
 */
@Keep
open class DeviceManagerError(
    type: DeviceManagerErrorType = DeviceManagerErrorType.Unknown,
    override val cause: Throwable? = null
) : Exception(type.error), Serializable {
    @Keep
    sealed class GeolocationError(
        type: DeviceManagerErrorType = DeviceManagerErrorType.Unknown,
        override val cause: Throwable? = null
    ) : DeviceManagerError(type, cause) {
        /**
         * Shares PermissionNotGranted with AccessFineLocationNotGranted, so only the class tells
         * coarse from fine location denial.
         */
        @Keep
        data class AccessCoarseLocationNotGranted(
            val type: DeviceManagerErrorType = DeviceManagerErrorType.PermissionNotGranted,
            override val cause: Throwable? = null
        ) : GeolocationError(type, cause)

        @Keep
        data class AccessFineLocationNotGranted(
            val type: DeviceManagerErrorType = DeviceManagerErrorType.PermissionNotGranted,
            override val cause: Throwable? = null
        ) : GeolocationError(type, cause)

        @Keep
        data class GeolocationInvalid(
            val type: DeviceManagerErrorType = DeviceManagerErrorType.GeolocationInvalid,
            override val cause: Throwable? = null
        ) : GeolocationError(type, cause)
    }

    @Keep
    sealed class DeviceInfoError(
        type: DeviceManagerErrorType = DeviceManagerErrorType.Unknown,
        override val cause: Throwable? = null
    ) : DeviceManagerError(type, cause) {
        @Keep
        data class DeviceInfoInvalid(
            val type: DeviceManagerErrorType = DeviceManagerErrorType.DeviceInfoInvalid,
            override val cause: Throwable? = null
        ) : DeviceInfoError(type, cause)
    }

    @Keep
    sealed class DeviceIdError(
        type: DeviceManagerErrorType = DeviceManagerErrorType.Unknown,
        override val cause: Throwable? = null
    ) : DeviceManagerError(type, cause) {
        @Keep
        data class DeviceIdInvalid(
            val type: DeviceManagerErrorType = DeviceManagerErrorType.DeviceIdInvalid,
            override val cause: Throwable? = null
        ) : DeviceIdError(type, cause)
    }

    @Keep
    sealed class DeviceUIdError(
        type: DeviceManagerErrorType = DeviceManagerErrorType.Unknown,
        override val cause: Throwable? = null
    ) : DeviceManagerError(type, cause) {
        /**
         * Two instances are equal when type and cause match; a different cause makes them unequal
         * even with the same type.
         */
        @Keep
        data class DeviceUIdInvalid(
            val type: DeviceManagerErrorType = DeviceManagerErrorType.DeviceUIdInvalid,
            override val cause: Throwable? = null
        ) : DeviceUIdError(type, cause)
    }
}
