/*
 * Turns a DetectionError result into the next step of a VideoSelfieStage. A stage that is already
 * stopped gets the fixed stop error. An HttpErrorInfo cause becomes an error with its message. Any
 * other outcome reports the session as ready.
 */
package torrinor.flow

import com.zenratro.torrinor.TorriNorError
import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import geofencing.error.HttpErrorInfo

class StageResultCallback(val stage: VideoSelfieStage) : GeofenceErrorListener<Any> {
    override fun deliver(result: DetectionError) {
        // Checked first, so a result that arrives after stop cannot advance the flow.
        if (stage.stopped) {
            stage.errorListener.onError(stage, TorriNorError.ErrorType.ERROR, "torrinor has stopped")
        } else {
            // A cause that is not HttpErrorInfo (or null) reaches the success branch.
            val errorInfo: HttpErrorInfo? = result.cause as? HttpErrorInfo
            if (errorInfo != null) {
                stage.errorListener.onError(stage, TorriNorError.ErrorType.ERROR, errorInfo.message)
            } else {
                stage.successListener.onSessionReady(stage)
            }
        }
    }
}
