package communication

import app.result5.Err
import app.result5.Ok
import detection.DetectionError
import document.nfc.NfcDocumentInfo
import geofencing.error.GeofenceErrorListener

internal suspend fun getDocumentNfc(
    listener: GeofenceErrorListener<NfcDocumentInfo>
) {
    val result = TorriNorSession.communicator.getDocumentNfc(TorriNorSession.token)
    if (result is Ok) listener.deliver(DetectionError(null, result.value))
    if (result is Err) listener.deliver(DetectionError(result.value,null))
}
