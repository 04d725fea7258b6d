/*
 * When called with an activity, it clears the tracker holder's old weak reference and replaces it
 * with one to that activity.
 */
package activity.tracker

import android.app.Activity
import java.lang.ref.WeakReference

internal class CurrentActivityListener(private val tracker: ActivityTracker2) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        tracker.currentActivityHolder.apply {
            activityRef.clear()
            activityRef = WeakReference(activity)
        }
    }
}
