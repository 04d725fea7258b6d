/*
 * Uploads a video byte array using the shared token and gives the listener one DetectionError for
 * the outcome.
 */
package communication

import app.result5.Err
import app.result5.Ok
import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import kotlinx.coroutines.CoroutineScope

class UploadVideoCall(
    private val video: ByteArray,
    private val callback: GeofenceErrorListener<Any>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The token is read when the call runs, so a token set after construction is still used.
        when (val result = CommunicationState.communicator.uploadVideo(CommunicationState.token, video, null)) {
            is Ok -> callback.deliver(DetectionError(null, Any()))
            is Err -> callback.deliver(DetectionError(result.error, null))
        }
    }

}
