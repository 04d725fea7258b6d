/*
 * Declares a suspend upload of NfcDocumentData for a document id, yielding Unit or HttpErrorInfo.
 */
package nfc2

import app.result5.Result2
import geofencing.error.HttpErrorInfo

interface NfcDataEndpoint {
    suspend fun uploadNfcData(
        documentId: String,
        nfcDocumentData: NfcDocumentData,
    ): Result2<Unit, HttpErrorInfo>
}
