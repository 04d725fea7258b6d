package communication

import app.result5.Err
import app.result5.Ok
import communication2.ProcessCompleteRequest
import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import kotlinx.coroutines.CoroutineScope

class UploadProcessCompleteCall(
    private val completionData: Map<String, String>?,
    private val callback: GeofenceErrorListener<Any>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // completionData may be null and is then sent as an empty map. Exactly one result
        // is delivered; success carries only a placeholder.
        when (val result = CommunicationState.communicator.send(CommunicationState.token, ProcessCompleteRequest(
            completionData.orEmpty()
        )))
        {
            is Ok -> callback.deliver(DetectionError(null, Any()))
            is Err -> callback.deliver(DetectionError(result.error, null))
        }
    }
}
