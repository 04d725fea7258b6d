/*
 * Geocodes the request's address and sends the mapped coordinate under key addressLine with code
 * 0. Failures map to error codes.
 */
package app.geolocation.command

import com.rensatec.plugin.geolocation.command.params.GetLocationFromAddressParams
import errors.LocationErrorCode
import mapper.LocationMapper
import app.plugin.ResultSender
import location.Locator
import response.CommandParamsMapper
import errors.ErrorCode2

internal suspend fun GetLocationFromAddressTask(
    locator: Locator,
    params: GetLocationFromAddressParams?,
    callback: ResultSender,
) {
    // In the failure branch, IllegalArgumentException must be tested before its supertype
    // RuntimeException.
    runCatching {
        // A null params or address throws NullPointerException, which is a RuntimeException, so it
        // reports ErrorGeocode.
        locator.geocode(params!!.address!!)
    }
        .onSuccess { coordinate ->
            val payload = CommandParamsMapper.singleEntry(
                LocationMapper.map(coordinate.e),
                "addressLine",
            )
            callback.sendResult(0, payload)
        }
        .onFailure { exception ->
            when (exception) {
                is IllegalArgumentException -> callback.error(LocationErrorCode.ErrorDirectLocation)
                is RuntimeException -> callback.error(LocationErrorCode.ErrorGeocode)
                else -> callback.error(ErrorCode2.ErrorDefault)
            }
        }
}
