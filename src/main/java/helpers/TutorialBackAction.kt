package helpers

import android.app.Activity

/** Closes the video tutorial screen once its "tutorial finished" broadcast has gone out. */
class TutorialBackAction(private val activity: Activity) : Runnable {
    override fun run() {
        activity.finish()
    }
}
