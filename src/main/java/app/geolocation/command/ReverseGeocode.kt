/*
 * Looks up the postal address for a coordinate pair through the Locator and sends it as a JSON
 * object nested under an "address" key. Any failure is mapped to an error code instead. Exactly
 * one of the two replies is sent, because success and failure are read from the same Result.
 */
package app.geolocation.command

import android.location.Address
import app.plugin.ResultSender
import errors.ErrorCode2 as CommonErrorCode
import location.Locator
import errors.LocationErrorCode
import org.json.JSONObject

internal suspend fun reverseGeocode(
    locator: Locator,
    latitude: Double,
    longitude: Double,
    callback: ResultSender
) {
    // Every exception from the Locator is caught here and turned into an error reply below, rather
    // than being thrown into the calling coroutine.
    val resultCatching: Result<Address> = runCatching { locator.getAddress(latitude, longitude) }

    if (resultCatching.isSuccess) {
        val addressModel = resultCatching.getOrThrow()

        val addressObject = JSONObject().apply {
            // Address fields that are null are left out, since JSONObject.put with a null value
            // removes the key.
            put("number", addressModel.subThoroughfare)
            put("address", addressModel.thoroughfare)
            put("country", addressModel.countryName)
            put("municipality", addressModel.subLocality)
            put("postalCode", addressModel.postalCode)
            put("fullAddress", runCatching {
                StringBuilder().apply {
                    // maxAddressLineIndex is -1 when there are no lines, so the loop runs zero
                    // times and fullAddress becomes "". Lines are joined with spaces, and trim
                    // drops the trailing one. If reading a line throws, the fallback is
                    // thoroughfare, or "" when that is null.
                    for (i in 0..addressModel.maxAddressLineIndex) {
                        append(addressModel.getAddressLine(i)).append(" ")
                    }
                }.toString().trim()
            }.getOrElse { addressModel.thoroughfare ?: "" })
            put("city", addressModel.locality)
            put("province", addressModel.adminArea)
        }

        val addressJObject = JSONObject().apply {
            put("address", addressObject)
        }

        callback.sendResult(0, addressJObject)
    }

    resultCatching
        .exceptionOrNull()
        ?.also {
            // IllegalArgumentException is a RuntimeException, so it must be tested first. Checked
            // exceptions fall through to ErrorDefault.
            when (it) {
                is IllegalArgumentException -> {
                    callback.error(LocationErrorCode.ErrorReverseLocation)
                }
                is RuntimeException -> {
                    callback.error(LocationErrorCode.ErrorGeocode)
                }
                else -> callback.error(CommonErrorCode.ErrorDefault)
            }
        }
}
