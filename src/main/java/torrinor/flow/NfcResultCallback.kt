/*
 * Handles a service reply for a SelfieCaptureStage: a stopped stage or an HTTP error goes to the
 * error listener with the error's message, and any other reply reports the session ready.
 */
package torrinor.flow

import com.zenratro.torrinor.TorriNorError
import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import geofencing.error.HttpErrorInfo

internal class NfcResultCallback(private val capture: SelfieCaptureStage) : GeofenceErrorListener<Any> {

    override fun deliver(result: DetectionError) {
        with(capture) {
            // Checked first, so a stopped stage reports the stop message even when the reply
            // carries an error.
            if (stopped) {
                errorListener.onError(this, TorriNorError.ErrorType.ERROR, "torrinor has stopped")
            } else {
                val error = result.error as HttpErrorInfo?
                if (error != null) {
                    errorListener.onError(this, TorriNorError.ErrorType.ERROR, error.message)
                } else {
                    successListener.onSessionReady(this)
                }
            }
        }
    }
}
