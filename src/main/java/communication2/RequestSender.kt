/*
 * Suspending contract that sends a completion request with a token and reports failure as HTTP
 * error info.
 */
package communication2

import app.result5.Result2
import geofencing.error.HttpErrorInfo

interface RequestSender {
    suspend fun send(token: String, request: ProcessCompleteRequest): Result2<Unit, HttpErrorInfo>
}
