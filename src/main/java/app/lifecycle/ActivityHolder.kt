/*
 * Wraps an activity in a weak reference so holding it does not keep it alive.
 */
package app.lifecycle

import android.app.Activity
import java.lang.ref.WeakReference

internal class ActivityHolder(activity: Activity) {
    var activityRef: WeakReference<Activity> = WeakReference(activity)
}
