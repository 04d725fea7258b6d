package app.selfie2

import app.camera3.BaseCameraFragment
import com.talbetro.vdphotoselfiecapture.config.VDPhotoSelfieConfiguration
import com.talbetro.vdphotoselfiecapture.model.VDPhotoSelfieViewModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The selfie capture screen: while [capturing] is set it takes the camera's frames, looks for the
 * user's face and captures the selfie.
 */
class SelfieCaptureFragment : BaseCameraFragment<VDPhotoSelfieConfiguration, VDPhotoSelfieViewModel>() {
    /** Cleared to stop the running capture, as the activity does when the user goes back. */
    @JvmField
    val capturing = AtomicBoolean(false)

    override fun getConfigurationClass() = VDPhotoSelfieConfiguration::class.java

    override fun getViewModelClass() = VDPhotoSelfieViewModel::class.java

    companion object {
        /** The tag of the capture's log lines. */
        const val TAG = "SelfieCaptureFragment"
    }
}
