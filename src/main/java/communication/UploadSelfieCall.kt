/*
 * Uploads a selfie with the front and back document images using the shared token, then tells the
 * listener whether it worked.
 */
package communication

import app.result5.Err
import app.result5.Ok
import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import kotlinx.coroutines.CoroutineScope

class UploadSelfieCall(
    private val selfie: ByteArray,
    private val frontImage: ByteArray,
    private val backImage: ByteArray,
    private val callback: GeofenceErrorListener<Any>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The fifth argument is always null here. Ok delivers a null error with a placeholder; Err
        // delivers the error.
        when (val result = CommunicationState.communicator.uploadSelfie(CommunicationState.token, selfie, frontImage, backImage, null)) {
            is Ok -> callback.deliver(DetectionError(null, Any()))
            is Err -> callback.deliver(DetectionError(result.error, null))
        }
    }
}
