/*
 * Reports a finished result to the capture's listeners. A stopped capture always gets an error. A
 * non-error result calls onSessionReady. Anything else sends the HttpErrorInfo message, possibly
 * null, to onError.
 */
package torrinor.flow

import com.zenratro.torrinor.TorriNorError
import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import geofencing.error.HttpErrorInfo

class FlowResultCallback(val capture: BaseCapture) : GeofenceErrorListener<Any> {

    override fun deliver(result: DetectionError) {
        // This check comes first, so a stopped capture gets an error whatever the result.
        if (capture.stopped) {
            capture.errorListener.onError(
                capture,
                TorriNorError.ErrorType.ERROR,
                "torrinor has stopped"
            )
            return
        }

        if (!result.isError()) {
            capture.successListener.onSessionReady(capture)
            return
        }

        val error = (result.payload as HttpErrorInfo?)?.message

        capture.errorListener.onError(capture, TorriNorError.ErrorType.ERROR, error)
    }
}
