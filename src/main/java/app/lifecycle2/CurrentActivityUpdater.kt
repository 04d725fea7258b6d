/*
 * Listener that points the module's holder at a given activity, clearing the old weak reference
 * first so the previous activity is no longer reachable through it.
 */
package app.lifecycle2

import android.app.Activity
import java.lang.ref.WeakReference

class CurrentActivityUpdater(val owner: ActivityTrackingModule) : (Activity) -> Unit {

    override fun invoke(activity: Activity) {
        owner.holder.apply {
            activityRef.clear()
            activityRef = WeakReference(activity)
        }
    }
}
