package helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talbetro.vdvideoselfiecapture.activities.VideoSelfieActivity

/**
 * The video selfie screen's receiver of its capture fragment's broadcasts: the recorded video's
 * file and the end of the capture go on to the SDK (VDVideoSelfieCapture) as the screen's own
 * broadcasts, and the end closes the screen.
 */
class VideoHelper(private val activity: VideoSelfieActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            FRAGMENT_VIDEO_CAPTURED -> activity.launchWithPackage(
                Intent(VIDEO_CAPTURED).putExtra(VIDEO_CAPTURED, intent.getStringExtra(FRAGMENT_VIDEO_CAPTURED)), null
            )
            FRAGMENT_CAPTURE_FINISHED -> activity.launchWithPackage(
                Intent(CAPTURE_FINISHED).putExtra(CAPTURE_FINISHED, intent.getBooleanExtra(FRAGMENT_CAPTURE_FINISHED, false)),
                activity::finish
            )
        }
    }

    private companion object {
        const val FRAGMENT_VIDEO_CAPTURED = "com.zenratro.videoSelfieCapture.videoFragment.VIDEO_CAPTURED"
        const val FRAGMENT_CAPTURE_FINISHED = "com.zenratro.videoSelfieCapture.videoFragment.CAPTURE_FINISHED"
        const val VIDEO_CAPTURED = "com.zenratro.videoSelfieCapture.videoActivity.VIDEO_CAPTURED"
        const val CAPTURE_FINISHED = "com.zenratro.videoSelfieCapture.videoActivity.CAPTURE_FINISHED"
    }
}
