/*
 * Tracks the most recently started activity through lifecycle callbacks and lets one optional
 * listener react to each start; only the start and destroy callbacks do anything.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

internal class ActivityTracker2 : Application.ActivityLifecycleCallbacks {
    var currentActivity: ActivityHolder? = null
    var startListener: ((Activity) -> Unit)? = null

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    /**
     * Every start replaces the holder, so with A then B started the holder points at B; the
     * listener runs after the swap and sees the new activity.
     */
    override fun onActivityStarted(activity: Activity) {
        currentActivity = ActivityHolder(activity)

        startListener?.invoke(activity)
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * The reference is cleared only when the destroyed activity is the tracked one, so destroying
     * an older activity leaves a newer tracked one intact; the holder itself stays non-null.
     */
    override fun onActivityDestroyed(activity: Activity) {
        val weakRef = currentActivity
        if (weakRef?.activityRef?.get() == activity) {
            currentActivity?.activityRef?.clear()
        }
    }
}
