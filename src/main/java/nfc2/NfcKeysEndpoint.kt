/*
 * Declares a suspend fetch of NfcDocumentInfo for a document id, or HttpErrorInfo on failure.
 */
package nfc2

import app.result5.Result2
import geofencing.error.HttpErrorInfo

interface NfcKeysEndpoint {
    suspend fun fetchNfcKeysAndPins(documentId: String): Result2<NfcDocumentInfo, HttpErrorInfo>
}
