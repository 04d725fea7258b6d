/*
 * Closed set of device-manager errors, each a singleton with a fixed message in error, so callers
 * can match them exhaustively in a when.
 */
package com.rensatec.ethermobilesdk.devicemanager.model.output.error

import androidx.annotation.Keep

@Keep
sealed class DeviceManagerErrorType(val error: String? = null) {

    @Keep
    data object Unknown : DeviceManagerErrorType("Unknown error")

    @Keep
    data object PermissionNotGranted : DeviceManagerErrorType("Permission not granted")

    @Keep
    data object GeolocationInvalid : DeviceManagerErrorType("Invalid geolocation value")

    @Keep
    data object DeviceInfoInvalid : DeviceManagerErrorType("Invalid device info value")

    /**
     * One case stands for both the device id and the alternative device id being invalid.
     */
    @Keep
    data object DeviceIdInvalid : DeviceManagerErrorType("Invalid device id and alternative device id")

    @Keep
    data object DeviceUIdInvalid : DeviceManagerErrorType("Invalid device uid")
}
