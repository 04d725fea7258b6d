package communication

import app.processinfo.ProcessInformationRequestPayload
import app.result5.Err
import app.result5.Ok
import callback.CallbackResult
import detection.DeliverableCallback
import kotlinx.coroutines.CoroutineScope

class UploadProcessInformationCall(
    private val informationData: Map<String, String>?,
    private val callback: DeliverableCallback<Any>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // informationData may be null and is wrapped unchanged. Exactly one result is delivered;
        // success carries only a placeholder object.
        when (val result = CommunicationState.communicator.send(CommunicationState.token, ProcessInformationRequestPayload(informationData))) {
            is Ok -> callback.deliver(CallbackResult(null, Any()))
            is Err -> callback.deliver(CallbackResult(result.value, null))
        }
    }
}
