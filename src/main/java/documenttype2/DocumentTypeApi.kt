/*
 * Suspending fetch that yields a DocumentTypeResponsePayload or an HttpErrorInfo for an
 * xpressUsecase and an optional language.
 */
package documenttype2

import app.result5.Result2
import geofencing.error.HttpErrorInfo

interface DocumentTypeApi {

    suspend fun fetch(
        xpressUsecase: String,
        language: String?
    ) : Result2<DocumentTypeResponsePayload, HttpErrorInfo>
}
