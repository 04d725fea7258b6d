/*
 * A suspending contract that sends a payload for a named process and returns either Unit or HTTP
 * error details.
 */
package app.processinfo

import app.result5.Result2
import geofencing.error.HttpErrorInfo

interface ProcessInformationService {
    suspend fun send(
        process: String,
        payload: ProcessInformationRequestPayload,
    ): Result2<Unit, HttpErrorInfo>
}
