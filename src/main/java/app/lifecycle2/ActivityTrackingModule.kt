/*
 * Keeps the current activity in holder: an ActivityTracker registered on the application passes
 * activities to its startListener, a CurrentActivityUpdater that swaps the holder's weak
 * reference.
 */
package app.lifecycle2

import android.app.Application
import app.lifecycle.ActivityHolder
import app.lifecycle.ActivityTracker
import app.network.MiscCodecHelper

class ActivityTrackingModule(
    app: Application
) {

    init {
        MiscCodecHelper()
    }

    val holder = ActivityHolder(null)

    init {
        val self = this
        val tracker = ActivityTracker().apply {
            startListener = CurrentActivityUpdater(self)
        }
        app.registerActivityLifecycleCallbacks(tracker)
    }

}
