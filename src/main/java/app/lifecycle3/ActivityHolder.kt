/*
 * Holds an activity through a weak reference that garbage collection may clear.
 */
package app.lifecycle3

import android.app.Activity

import java.lang.ref.WeakReference

class ActivityHolder(activity: Activity?) {
    var activityRef: WeakReference<Activity> = WeakReference(activity)
}
