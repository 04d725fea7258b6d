/*
 * Receives video selfie callbacks for a VideoSelfieStage. A captured video is uploaded on the
 * communication coroutine scope, and its reply goes to StageResultCallback. When capture finishes,
 * the running flag is cleared and the initializer or the error listener gets the outcome.
 */
package torrinor.flow

import app.config2.MultiSourceDelegate
import com.talbetro.vdvideoselfiecapture.VDVideoSelfieCapture
import com.zenratro.torrinor.TorriNorError
import communication.CommunicationScope
import communication.UploadVideoCall
import kotlinx.coroutines.launch
import logging.Logger2

class SelfieVideoListener(private val capture: VideoSelfieStage) :
    VDVideoSelfieCapture.IVDVideoSelfieCapture {

    override fun VDVideoSelfieCaptured(video: ByteArray) {
        val adapter = StageResultCallback(capture)
        val delegatingAdapter = MultiSourceDelegate(adapter, 2)
        CommunicationScope.scope.launch(block = UploadVideoCall(video, delegatingAdapter))
    }

    override fun VDVideoSelfieFinished(status: Boolean) {
        with(capture) {
            running.set(false)
            Logger2.log(simpleName, "SDKVideo - VDVideoSelfieFinished")
            if (status) {
                initializer.onSessionReady(this)
            } else {
                // A failure after stop carries the stop message; any other failure sends a null
                // message.
                val msg = if (stopped) "torrinor has stopped"
                else null
                errorListener.onError(this, TorriNorError.ErrorType.ERROR, msg)
            }
        }
    }
}
