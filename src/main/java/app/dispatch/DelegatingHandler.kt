package app.dispatch

import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import nfc2.NfcDocumentInfo
import torrinor.flow.DocumentScanner
import torrinor.flow.PinValuesResultCallback
import torrinor.flow.SessionListener

/**
 * Multi-purpose callback: [kind] selects the variant that handles a call, and [delegate] is cast
 * to the type that variant expects.
 */
class DelegatingHandler(
    @JvmField val delegate: Any,
    @JvmField val kind: Int
) : GeofenceErrorListener<Any>, SessionListener {

    override fun onSessionReady(documentScanner: DocumentScanner) {
        when (kind) {
            // Kind 3 starts the next stage of the capture flow (the NFC stage after the one before
            // it); kind 4, the selfie stage's start, stands in DelegatingHandler.2.kt.
            3 -> (delegate as DocumentScanner).start()
            else -> throw IllegalArgumentException("No kind $kind in this part of DelegatingHandler")
        }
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
                val rData = DetectionError(result.httpError, data)
                (delegate as PinValuesResultCallback).deliver(rData)
            }
            else -> throw IllegalArgumentException("No kind $kind in this part of DelegatingHandler")
        }
    }
}
