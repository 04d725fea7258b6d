/*
 * Lifecycle callbacks that track the most recently started activity and pass it to an optional
 * listener. The tracked activity's reference is cleared only when that same activity is destroyed;
 * destroying any other activity leaves it alone.
 */
package app.lifecycle3

import android.app.Activity
import android.app.Application
import android.os.Bundle

class ActivityTracker2 : Application.ActivityLifecycleCallbacks {
    var currentHolder: ActivityHolder? = null
    var activityListener: ((Activity) -> Unit)? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Drop the reference only when the tracked activity itself goes away
        if (currentHolder?.activityRef?.get() === activity) {
            currentHolder?.activityRef?.clear()
        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        // A fresh holder per start, so a holder taken earlier keeps pointing at its own activity.
        currentHolder = ActivityHolder(activity)
        activityListener?.invoke(activity)
    }

    override fun onActivityStopped(activity: Activity) {
    }
}
