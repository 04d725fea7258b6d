/*
 * Forwards the locator's single position or error code to callback. An exception thrown by the
 * call becomes the default error.
 */
package app.geolocation.command

import app.plugin.ResultSender
import location.Locator
import errors.ErrorCode2

internal suspend fun GetCurrentPositionTask(locator: Locator, callback: ResultSender) {
    try {
        locator.getCurrentPosition(
            onSuccess = { position -> callback.success(position) },
            onError = { errorCode -> callback.error(errorCode) },
        )
    } catch (_: Exception) {
        callback.error(ErrorCode2.ErrorDefault)
    }
}
