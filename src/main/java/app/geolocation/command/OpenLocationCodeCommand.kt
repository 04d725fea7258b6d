/*
 * A web handler that encodes a latitude/longitude pair as an Open Location Code and replies with
 * the code string or an error through the ResultSender. dispatch delegates to the companion's
 * encodeCoordinates, so the encoding can also run without a handler instance.
 */
package app.geolocation.command

import app.location.codes.fromLatLng
import app.location.codes.fromLatLngDefault
import app.plugin.ResultSender
import com.rensatec.plugin.geolocation.command.params.CoordinatesToOpenLocationParams
import com.google.openlocationcode.OpenLocationCode
import app.params.ParamFilter
import errors.ErrorCode2 as CommonErrorCode
import errors.LocationErrorCode
import web.handler.BaseWebHandler

class OpenLocationCodeCommand(
    clazz: Class<CoordinatesToOpenLocationParams>,
    validator: ParamFilter<CoordinatesToOpenLocationParams>?
) : BaseWebHandler<CoordinatesToOpenLocationParams>(clazz, validator) {
    override fun dispatch(params: CoordinatesToOpenLocationParams?, callback: ResultSender) = encodeCoordinates(params, callback)

    companion object {
        fun encodeCoordinates(
            params: CoordinatesToOpenLocationParams?,
            callback: ResultSender
        ) {
            // Null params throw NullPointerException here, outside runCatching, so no error reply
            // is sent.
            params!!
            val resultCatching: Result<OpenLocationCode> = runCatching {
                // A null latitude or longitude inside the block is caught and reported as
                // ErrorDefault, because NullPointerException is not an IllegalArgumentException.
                if (params.length != null)
                    fromLatLng(params.latitude!!, params.longitude!!, params.length.toInt())
                else
                    fromLatLngDefault(params.latitude!!, params.longitude!!)
            }

            // The code string is sent only on success. On failure the block below sends an error,
            // so exactly one reply goes out.
            if (resultCatching.isSuccess) callback.success(resultCatching.getOrThrow().code)

            resultCatching
                .exceptionOrNull()
                ?.also {
                    // IllegalArgumentException from encoding is reported as the length-not-valid
                    // error. Every other exception becomes ErrorDefault.
                    when (it) {
                        is IllegalArgumentException -> callback.error(LocationErrorCode.ErrorOpenLocationCodeLengthNotValid)
                        else -> callback.error(CommonErrorCode.ErrorDefault)
                    }
                }
        }
    }
}
