/*
 * Bundles the outcomes of seven device lookups, each wrapped in Result2, into one value that is
 * compared, hashed and printed as a whole. Equality and hashing defer to each Result2 in turn, so
 * two bundles match only when all seven wrapped results match.
 */
package app.security.model

import com.rensatec.ethermobilesdk.devicemanager.model.output.RenneMexPlayIntegrityResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.RenneMexResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.DeviceIdResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.DeviceInfoResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.DeviceTypeResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.DeviceUIdResponse
import com.rensatec.ethermobilesdk.devicemanager.model.output.GeolocationResponse

import app.result4.Result2

/**
 * The play-integrity entry is the only one that can be null at two levels: the property itself, or
 * the value inside its Result2.
 */
class GlobalDeviceManagerResponse(
    val deviceIdResponse: Result2<DeviceIdResponse>,
    val deviceUIdResponse: Result2<DeviceUIdResponse>,
    val deviceTypeResponse: Result2<DeviceTypeResponse>,
    val deviceInfoResponse: Result2<DeviceInfoResponse>,
    val renneMexResponse: Result2<RenneMexResponse>,
    val renneMexPlayIntegrityResponse: Result2<RenneMexPlayIntegrityResponse?>?,
    val geolocationResponse: Result2<GeolocationResponse>
) {
    /**
     * A null play-integrity property equals only another null one; a Result2 that holds null is a
     * separate case, left to Result2's own equals.
     */
    override fun equals(other: Any?) = this === other || other is GlobalDeviceManagerResponse &&
            deviceIdResponse == other.deviceIdResponse &&
            deviceUIdResponse == other.deviceUIdResponse &&
            deviceTypeResponse == other.deviceTypeResponse &&
            deviceInfoResponse == other.deviceInfoResponse &&
            renneMexResponse == other.renneMexResponse &&
            renneMexPlayIntegrityResponse == other.renneMexPlayIntegrityResponse &&
            geolocationResponse == other.geolocationResponse

    /**
     * A null play-integrity property contributes 0 in sixth place, and that sum is multiplied by
     * 31 once more before the geolocation hash is added.
     */
    override fun hashCode() =
        (((((deviceIdResponse.hashCode() * 31 +
                deviceUIdResponse.hashCode()) * 31 +
                deviceTypeResponse.hashCode()) * 31 +
                deviceInfoResponse.hashCode()) * 31 +
                renneMexResponse.hashCode()) * 31 +
                (renneMexPlayIntegrityResponse?.hashCode() ?: 0)) * 31 +
                geolocationResponse.hashCode()

    override fun toString() = "" +
            "GlobalDeviceManagerResponse(deviceIdResponse=$deviceIdResponse, " +
            "deviceUIdResponse=$deviceUIdResponse, deviceTypeResponse=$deviceTypeResponse, " +
            "deviceInfoResponse=$deviceInfoResponse, " +
            "renneMexResponse=$renneMexResponse, " +
            "renneMexPlayIntegrityResponse=$renneMexPlayIntegrityResponse, " +
            "geolocationResponse=$geolocationResponse)"
}
