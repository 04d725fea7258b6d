package app.selfie.capture

import app.camera3.BaseCameraFragment
import com.talbetro.vdvideoselfiecapture.config.VDVideoSelfieConfiguration
import com.talbetro.vdvideoselfiecapture.model.VDVideoSelfieViewModel
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The video selfie capture screen (VideoSelfieActivity's): while [capturing] is set it records the
 * user's face, and the document beside it for a smart video; its recorder and camera pieces
 * (this package's tasks and callbacks) stay out of the build.
 */
class VideoCaptureFragment : BaseCameraFragment<VDVideoSelfieConfiguration, VDVideoSelfieViewModel>() {
    /** Cleared to stop the running capture, as the activity does when the user goes back. */
    @JvmField
    val capturing = AtomicBoolean(false)

    override fun getConfigurationClass() = VDVideoSelfieConfiguration::class.java

    override fun getViewModelClass() = VDVideoSelfieViewModel::class.java
}
