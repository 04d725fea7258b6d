package communication

import app.availabletypes.AvailableTypesResponse
import app.result5.Err
import app.result5.Ok
import detection.DetectionError
import geofencing.error.GeofenceErrorListener

internal suspend fun getAvailableTypes(
    listener: GeofenceErrorListener<AvailableTypesResponse>
) {
    val result = TorriNorSession.communicator.fetchAvailableTypes(TorriNorSession.token)
    if (result is Ok) listener.deliver(DetectionError(null, result.value))
    if (result is Err) listener.deliver(DetectionError(result.value,null))
}
