package communication

import app.result5.Err
import app.result5.Ok
import callback.CallbackResult
import communication2.ProcessCompleteRequest
import detection.DeliverableCallback
import kotlinx.coroutines.CoroutineScope

class UploadProcessCompleteCall(
    private val completionData: Map<String, String>?,
    private val callback: DeliverableCallback<Any>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // completionData may be null and is passed into the request unchanged. Exactly one result
        // is delivered; success carries only a placeholder.
        when (val result = CommunicationState.communicator.send(CommunicationState.token, ProcessCompleteRequest(
            completionData
        )))
        {
            is Ok -> callback.deliver(CallbackResult(null, Any()))
            is Err -> callback.deliver(CallbackResult(result.value, null))
        }
    }
}
