package app.dispatch

import app.contextdata.PermissionCallback
import communication.CommunicationScope
import communication.UploadProcessCompleteCall
import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import kotlinx.coroutines.launch
import nfc2.NfcDocumentInfo
import torrinor.flow.DocumentScanner
import torrinor.flow.FlowResultCallback
import torrinor.flow.NfcScanSession
import torrinor.flow.PinValuesResultCallback
import torrinor.flow.SelfieCaptureStage
import torrinor.flow.SessionListener

/**
 * Multi-purpose callback: [kind] selects the variant that handles a call, and [delegate] is cast
 * to the type that variant expects.
 */
class DelegatingHandler(
    @JvmField val delegate: Any,
    @JvmField val kind: Int
) : GeofenceErrorListener<Any>, SessionListener, PermissionCallback.Callback {

    override fun onSessionReady(documentScanner: DocumentScanner) {
        when (kind) {
            // Kind 3 starts the next stage of the capture flow (the NFC stage after the one before
            // it); any other kind treats the delegate as a SelfieCaptureStage.
            3 -> (delegate as DocumentScanner).start()
            else -> (delegate as SelfieCaptureStage).start()
        }
    }

    /**
     * The closing stage's collected data (kind 5): the incoming data map is not forwarded; an empty
     * header completes the process, and the answer reaches the session.
     */
    override fun onDataReady(values: HashMap<*, *>) {
        val header = HashMap<String, String>()
        val callback = FlowResultCallback(delegate as NfcScanSession)
        CommunicationScope.scope.launch(block = UploadProcessCompleteCall(header, callback))
    }

    override fun onFinished() {
        (delegate as NfcScanSession).started.set(false)
    }

    override fun deliver(result: DetectionError) {
        when (kind) {
            // Kind 1 repackages the error, keeping the HTTP error and adding NFC keys and PIN
            // values when a document is present.
            1 -> {
                val data = LinkedHashMap<String, Any?>()
                val nfcDocument = result.nfcDocument as NfcDocumentInfo?
                if (nfcDocument != null) {
                    val credentials = nfcDocument.data
                    data["nfcKeys"] = credentials.nfcKeys
                    data["pinValues"] = credentials.pinValues
                }
                // With no NFC document the data map stays empty rather than null.
                (delegate as PinValuesResultCallback).deliver(DetectionError(result.httpError, data))
            }
            else -> throw IllegalArgumentException("No kind $kind in this part of DelegatingHandler")
        }
    }
}
