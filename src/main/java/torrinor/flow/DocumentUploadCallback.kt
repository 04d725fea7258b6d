/*
 * Handles an upload reply for a SydeVioStep: a stopped step or an HTTP error goes to the error
 * listener, and a clean reply counts one attempt, then either reports the session ready or
 * requests the next document type.
 */
package torrinor.flow

import com.zenratro.torrinor.TorriNorError
import detection.DetectionError
import geofencing.error.GeofenceErrorListener
import geofencing.error.HttpErrorInfo

internal class DocumentUploadCallback(private val capture: SydeVioStep) : GeofenceErrorListener<Any> {

    override fun deliver(result: DetectionError) {
        with(capture) {
            if (stopped) {
                errorListener.onError(this, TorriNorError.ErrorType.ERROR, "torrinor has stopped")
            } else {
                val error = result.error as HttpErrorInfo?
                if (error != null) {
                    errorListener.onError(this, TorriNorError.ErrorType.ERROR, error.message)
                } else {
                    analyzing.set(false)
                    attempts.addAndGet(1)
                    // Success needs initialization and an exact count; with captureStep 2, the
                    // first reply makes attempts 1 and loops back, and the second makes it 2.
                    if (initialized.get() && attempts.get() == captureStep) {
                        successListener.onSessionReady(this)
                    } else {
                        chooseDocumentType(lastDocumentId)
                    }
                    lastDocumentId = ""
                }
            }
        }
    }
}
