/*
 * Fetches NFC keys and pins with the shared communicator and token, and delivers one
 * DetectionError to the listener: its error slot is null on success and its value slot is null on
 * failure.
 */
package communication

import app.result5.Err
import app.result5.Ok
import detection.DetectionError
import nfc2.NfcDocumentInfo
import geofencing.error.GeofenceErrorListener

internal suspend fun getDocumentNfc(
    listener: GeofenceErrorListener<*>
) {
    val result = CommunicationState.communicator.fetchNfcKeysAndPins(CommunicationState.token)
    if (result is Ok) listener.deliver(DetectionError(null, result.value))
    if (result is Err) listener.deliver(DetectionError(result.error, null))
}
