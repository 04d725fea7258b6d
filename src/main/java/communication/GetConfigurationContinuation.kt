/*
 * Fetches the configuration through the shared communicator and token, and delivers a
 * DetectionError that holds the value on success or the error on failure.
 */
package communication

import app.result5.Err
import app.result5.Ok
import detection.DetectionError
import geofencing.error.GeofenceErrorListener

internal suspend fun getConfiguration(
    listener: GeofenceErrorListener<*>
) {
    val result = CommunicationState.communicator.fetchConfiguration(CommunicationState.token)
    if (result is Ok) listener.deliver(DetectionError(null, result.value))
    if (result is Err) listener.deliver(DetectionError(result.error, null))
}
