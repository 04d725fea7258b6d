package com.rensatec.ethermobilesdk.devicemanager.model.output

import androidx.annotation.Keep
import app.result4.Result2 as Result

/**
 * Sealed, so a `when` over a response must cover all five variants without an else branch; adding
 * a variant breaks such exhaustive checks at compile time.
 */
@Keep
sealed class DeviceManagerResponse {
    /**
     * Each field is its own Result, so one failed check does not discard the others.
     */
    @Keep
    data class DeviceManagerDefaultResponse(
        val deviceIdResponse: Result<DeviceIdResponse>,
        val deviceUIdResponse: Result<DeviceUIdResponse>,
        val deviceTypeResponse: Result<DeviceTypeResponse>,
        val deviceInfoResponse: Result<DeviceInfoResponse>,
        val renneMexResponse: Result<RenneMexResponse>
    ) : DeviceManagerResponse()

    /**
     * Carries just the device id, unlike the full GMS variant.
     */
    @Keep
    data class DeviceManagerGmsIdResponse(
        val deviceIdResponse: Result<DeviceIdResponse>
    ) : DeviceManagerResponse()

    /**
     * Only the GMS full variant carries a Play Integrity result; HMS lacks it but shares
     * geolocation.
     */
    @Keep
    data class DeviceManagerGmsResponse(
        val deviceIdResponse: Result<DeviceIdResponse>,
        val deviceUIdResponse: Result<DeviceUIdResponse>,
        val deviceTypeResponse: Result<DeviceTypeResponse>,
        val deviceInfoResponse: Result<DeviceInfoResponse>,
        val renneMexResponse: Result<RenneMexResponse>,
        val renneMexPlayIntegrityResponse: Result<RenneMexPlayIntegrityResponse>,
        val geolocationResponse: Result<GeolocationResponse>
    ) : DeviceManagerResponse()

    @Keep
    data class DeviceManagerHmsIdResponse(
        val deviceIdResponse: Result<DeviceIdResponse>
    ) : DeviceManagerResponse()

    @Keep
    data class DeviceManagerHmsResponse(
        val deviceIdResponse: Result<DeviceIdResponse>,
        val deviceUIdResponse: Result<DeviceUIdResponse>,
        val deviceTypeResponse: Result<DeviceTypeResponse>,
        val deviceInfoResponse: Result<DeviceInfoResponse>,
        val renneMexResponse: Result<RenneMexResponse>,
        val geolocationResponse: Result<GeolocationResponse>
    ) : DeviceManagerResponse()
}
