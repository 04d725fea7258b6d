/*
 * Defines the sealed set of result shapes a device manager call can return, each bundling one
 * Result2 per device check. The variants differ only in which checks they carry: the two Id
 * variants hold just the device id, while the full variants add further checks on top of the
 * default set. @Keep stops code shrinkers from removing or renaming these classes.
 */
package com.rensatec.ethermobilesdk.devicemanager.model.output

import androidx.annotation.Keep
import app.result4.Result2

/**
 * Sealed means every subclass is declared here, so a `when` over this type can be exhaustive;
 * adding a variant makes every such `when` handle it.
 */
@Keep
sealed class DeviceManagerResponse {
    /**
     * Each field is its own Result2, so one failed check does not discard the others.
     */
    @Keep
    data class DeviceManagerDefaultResponse(
        val deviceIdResponse: Result2<DeviceIdResponse>,
        val deviceUIdResponse: Result2<DeviceUIdResponse>,
        val deviceTypeResponse: Result2<DeviceTypeResponse>,
        val deviceInfoResponse: Result2<DeviceInfoResponse>,
        val renneMexResponse: Result2<RenneMexResponse>
    ) : DeviceManagerResponse()

    /**
     * Carries only the device id result.
     */
    @Keep
    data class DeviceManagerGmsIdResponse(
        val deviceIdResponse: Result2<DeviceIdResponse>
    ) : DeviceManagerResponse()

    /**
     * Has the default variant's five results, plus Play Integrity and geolocation.
     */
    @Keep
    data class DeviceManagerGmsResponse(
        val deviceIdResponse: Result2<DeviceIdResponse>,
        val deviceUIdResponse: Result2<DeviceUIdResponse>,
        val deviceTypeResponse: Result2<DeviceTypeResponse>,
        val deviceInfoResponse: Result2<DeviceInfoResponse>,
        val renneMexResponse: Result2<RenneMexResponse>,
        val renneMexPlayIntegrityResponse: Result2<RenneMexPlayIntegrityResponse>,
        val geolocationResponse: Result2<GeolocationResponse>
    ) : DeviceManagerResponse()

    /**
     * Has the same field as the GMS id variant, so the two are told apart only by their type.
     */
    @Keep
    data class DeviceManagerHmsIdResponse(
        val deviceIdResponse: Result2<DeviceIdResponse>
    ) : DeviceManagerResponse()

    /**
     * Holds the same results as the GMS variant except Play Integrity.
     */
    @Keep
    data class DeviceManagerHmsResponse(
        val deviceIdResponse: Result2<DeviceIdResponse>,
        val deviceUIdResponse: Result2<DeviceUIdResponse>,
        val deviceTypeResponse: Result2<DeviceTypeResponse>,
        val deviceInfoResponse: Result2<DeviceInfoResponse>,
        val renneMexResponse: Result2<RenneMexResponse>,
        val geolocationResponse: Result2<GeolocationResponse>
    ) : DeviceManagerResponse()
}
