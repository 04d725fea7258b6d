/*
 * Fetches document type data for the given type name, which may be null and is passed on
 * unchanged, then delivers the outcome to the listener as a DetectionError pairing error and
 * value.
 */
package communication

import app.result5.Err
import app.result5.Ok
import detection.DetectionError
import documenttype2.DocumentTypeResponsePayload
import geofencing.error.GeofenceErrorListener

internal suspend fun getDocumentType(
    documentType: String?,
    listener: GeofenceErrorListener<*>
) {
    val result = CommunicationState.communicator.fetch(CommunicationState.token, documentType)
    if (result is Ok) listener.deliver(DetectionError(null, result.value))
    if (result is Err) listener.deliver(DetectionError(result.error, null))
}
