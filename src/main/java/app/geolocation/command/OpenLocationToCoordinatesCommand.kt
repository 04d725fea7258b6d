/*
 * Decodes an open location code from the request and returns the decoded area's center latitude,
 * longitude and length as a map. Decode exceptions become specific error codes.
 */
package app.geolocation.command

import com.rensatec.plugin.geolocation.command.params.OpenLocationToCoordinatesParams
import errors.LocationErrorCode
import web.handler.BaseWebHandler
import app.plugin.ResultSender
import app.location.codes.decode
import response.CommandParamsMapper
import errors.ErrorCode2
import app.params.ParamFilter

class OpenLocationToCoordinatesCommand(
    type: Class<OpenLocationToCoordinatesParams>,
    paramFilter: ParamFilter<OpenLocationToCoordinatesParams>,
) : BaseWebHandler<OpenLocationToCoordinatesParams>(type, paramFilter) {
    fun decodeCoordinates(params: OpenLocationToCoordinatesParams?, callback: ResultSender) {
        val openLocationCode = params!!.openLocationCode

        runCatching {
            // A null openLocationCode throws NullPointerException here, which matches neither
            // error branch below and so reports ErrorDefault.
            decode(openLocationCode!!)
        }.onSuccess { codeArea ->
            val map = mapOf(
                "latitude" to codeArea.centerLatitude,
                "longitude" to codeArea.centerLongitude,
                "length" to codeArea.length,
            )
            val returnedCoordinates = CommandParamsMapper.fromMap(map)
            // Success uses callback.success with the mapped object rather than sendResult with a
            // code.
            callback.success(returnedCoordinates)
        }.onFailure { exception ->
            when (exception) {
                is IllegalArgumentException -> callback.error(LocationErrorCode.ErrorOpenLocationCodeIsNotValid)
                is IllegalStateException -> callback.error(LocationErrorCode.ErrorOpenLocationCodeIsNotFull)
                else -> callback.error(ErrorCode2.ErrorDefault)
            }
        }
    }

    /**
     * dispatch adds nothing; decodeCoordinates holds all the logic and can also be called
     * directly.
     */
    override fun dispatch(params: OpenLocationToCoordinatesParams?, callback: ResultSender) {
        decodeCoordinates(params, callback)
    }
}
