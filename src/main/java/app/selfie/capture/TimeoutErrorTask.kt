package app.selfie.capture

import androidx.appcompat.app.AlertDialog
import com.talbetro.vdvideoselfiecapture.config.VDVideoSelfieConfiguration

/**
 * Shows the capture's error, its title and text, once the camera is released; its button ends the
 * capture without a video.
 */
class TimeoutErrorTask(
    private val fragment: VideoCaptureFragment,
    private val title: String?,
    private val message: String?
) : Runnable {
    override fun run() {
        AlertDialog.Builder(fragment.requireActivity())
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(fragment.configuration.getString(VDVideoSelfieConfiguration.POSITIVE_BUTTON_TITLE)) { _, _ -> fragment.finishCapture(false) }
            .show()
    }
}
