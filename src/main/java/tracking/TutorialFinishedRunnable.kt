package tracking

import android.app.Activity

/** Closes the tutorial screen once its "tutorial finished" broadcast has gone out. */
class TutorialFinishedRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        activity.finish()
    }
}
