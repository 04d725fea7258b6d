package helpers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.talbetro.vdvideoselfiecapture.activities.VideoSelfieActivity
import com.talbetro.vdvideoselfiecapture.activities.VideoTutorialActivity
import config.properties.AbstractConfiguration

/**
 * The video tutorial screen's receiver of its fragment's "tutorial finished": a completed tutorial
 * opens the capture screen with the same configuration, document and smart-video flag; one left
 * unfinished ends the SDK (the tutorial screen's own TUTORIAL_FINISHED, false).
 */
class TutorialHelper(
    private val activity: VideoTutorialActivity,
    private val configuration: AbstractConfiguration
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.getBooleanExtra(FRAGMENT_TUTORIAL_FINISHED, false)) {
            val model = activity.viewModel!!
            VideoSelfieActivity.start(activity.applicationContext, configuration, model.documentType, model.smartVideo)
            activity.finish()
        } else {
            activity.launchWithPackage(Intent(TUTORIAL_FINISHED).putExtra(TUTORIAL_FINISHED, false), TutorialBackAction(activity))
        }
    }

    private companion object {
        const val FRAGMENT_TUTORIAL_FINISHED = "com.zenratro.videoSelfieCapture.videoTutorialFragment.TUTORIAL_FINISHED"
        const val TUTORIAL_FINISHED = "com.zenratro.videoSelfieCapture.videoTutorialActivity.TUTORIAL_FINISHED"
    }
}
