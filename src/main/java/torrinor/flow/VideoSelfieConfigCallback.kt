package torrinor.flow

import com.talbetro.vdvideoselfiecapture.VDVideoSelfieCapture
import com.zenratro.torrinor.TorriNorError
import detection.DetectionError
import geofencing.error.GeofenceErrorListener

/**
 * The video selfie stage's document type answer (as the NFC stage's DocumentTypeResultCallback
 * takes it): the video capture starts on the document the service names, with the flow's video
 * selfie configuration.
 */
class VideoSelfieConfigCallback(val capture: VideoSelfieStage) : GeofenceErrorListener<Any> {
    override fun deliver(result: DetectionError) {
        if (capture.stopped) {
            capture.errorListener.onError(capture, TorriNorError.ErrorType.ERROR, "torrinor has stopped")
            return
        }
        val error = result.error
        if (error != null) {
            capture.errorListener.onError(capture, TorriNorError.ErrorType.ERROR, error.message)
            return
        }
        VDVideoSelfieCapture.setDocumentType(result.value.toString(), capture.context)
        VDVideoSelfieCapture.start(capture.callback, capture.context, capture.viewModel.videoSelfieConfiguration.value)
    }
}
