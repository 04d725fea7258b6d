package communication

import app.processinfo.ProcessInformationRequestPayload
import app.result5.Err
import app.result5.Ok
import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import kotlinx.coroutines.CoroutineScope

class UploadProcessInformationCall(
    private val informationData: Map<String, String>?,
    private val callback: GeofenceErrorListener<Any>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // informationData may be null and is then sent as an empty map. Exactly one result is delivered;
        // success carries only a placeholder object.
        when (val result = CommunicationState.communicator.send(CommunicationState.token, ProcessInformationRequestPayload(informationData.orEmpty()))) {
            is Ok -> callback.deliver(DetectionError(null, Any()))
            is Err -> callback.deliver(DetectionError(result.error, null))
        }
    }
}
