/*
 * Uploads NFC document data with the shared token and passes the outcome to a listener as a
 * DetectionError.
 */
package communication

import app.result5.Err
import app.result5.Ok
import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import kotlinx.coroutines.CoroutineScope
import nfc2.NfcDocumentData

class PutDocumentNfcCall(
    private val document: NfcDocumentData,
    private val callback: GeofenceErrorListener<Any>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Each run delivers once: Ok gives a null error plus a fresh Any(), and Err gives the
        // error with null.
        when (val result = CommunicationState.communicator.uploadNfcData(CommunicationState.token, document)) {
            is Ok -> callback.deliver(DetectionError(null, Any()))
            is Err -> callback.deliver(DetectionError(result.error, null))
        }
    }
}
