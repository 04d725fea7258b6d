/*
 * Requests a selfie challenge token through the communicator and token held by TorriNorSession
 * rather than CommunicationState, and delivers the value or the error to the listener inside a
 * DetectionError.
 */
package communication

import app.result5.Err
import app.result5.Ok
import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import selfie.Challenge

internal suspend fun getSelfieAliveProChallengeToken(
    listener: GeofenceErrorListener<Challenge>
) {
    val result = TorriNorSession.communicator.getSelfieAliveProChallengeToken(TorriNorSession.token)
    if (result is Ok) listener.deliver(DetectionError(null, result.value))
    if (result is Err) listener.deliver(DetectionError(result.error,null))
}
