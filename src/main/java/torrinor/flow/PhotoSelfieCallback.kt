package torrinor.flow

import com.talbetro.vdphotoselfiecapture.VDPhotoSelfieCapture
import com.zenratro.torrinor.TorriNorError
import communication.CommunicationScope
import communication.UploadSelfieCall
import kotlinx.coroutines.launch
import java.io.ByteArrayInputStream

/**
 * The photo selfie stage's SDK callback (held nowhere; written from SelfieCaptureStage, its
 * caller, and the video stage's SelfieVideoListener): the selfie and face that the SDK captures are
 * kept on the stage; when the SDK finishes well they go to the service (the face as the call's
 * front image; the SDK gives no second image, so the back image is empty), and the answer reaches
 * the stage through NfcResultCallback.
 */
class PhotoSelfieCallback(private val capture: SelfieCaptureStage) : VDPhotoSelfieCapture.IVDPhotoSelfieCapture {

    override fun VDPhotoSelfieAndFaceCaptured(selfie: ByteArray?, face: ByteArray?) {
        capture.selfieBytes = selfie
        capture.photoBytes = face
    }

    override fun VDPhotoSelfieAndFaceCapturedWithLiveDetection(selfie: ByteArray?, face: ByteArray?) =
        VDPhotoSelfieAndFaceCaptured(selfie, face)

    override fun VDPhotoSelfieChallengeFinishedWithError() {}

    override fun VDPhotoSelfieAndChallengeVideoCaptured(video: ByteArray?, vtt: String?) {}

    override fun VDPhotoSelfieFinished(success: Boolean) {
        with(capture) {
            running.set(false)
            val selfie = selfieBytes
            if (success && selfie != null) {
                CommunicationScope.scope.launch(
                    block = UploadSelfieCall(selfie, photoBytes ?: ByteArray(0), ByteArray(0), NfcResultCallback(this))
                )
            } else {
                // A null message means a failure not caused by stopping.
                val msg = if (stopped) "torrinor has stopped" else null
                errorListener.onError(this, TorriNorError.ErrorType.ERROR, msg)
            }
        }
    }

    @Deprecated("Deprecated")
    override fun VDPhotoSelfieAndFaceCapturedWithLiveDetection(selfie: ByteArrayInputStream?, face: ByteArrayInputStream?) =
        VDPhotoSelfieAndFaceCaptured(selfie?.readBytes(), face?.readBytes())

    @Deprecated("Deprecated")
    override fun VDPhotoSelfieAndFaceCaptured(selfie: ByteArrayInputStream?, face: ByteArrayInputStream?) =
        VDPhotoSelfieAndFaceCaptured(selfie?.readBytes(), face?.readBytes())

    @Deprecated("Deprecated")
    override fun VDPhotoSelfieAndChallengeVideoCaptured(video: ByteArrayInputStream?, vtt: String?) {}
}
