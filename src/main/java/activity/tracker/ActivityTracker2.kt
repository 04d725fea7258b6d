package activity.tracker

import android.app.Application
import app.lifecycle3.ActivityHolder
import app.lifecycle3.ActivityTracker2 as ActivityLifecycleTracker
import webview.AppWebView as WebViewComponent

class ActivityTracker2(application: Application, webView: WebViewComponent) {

    val currentActivityHolder: ActivityHolder

    init {
        val tracker = ActivityLifecycleTracker()

        // Starts with no activity until the first lifecycle callback.
        currentActivityHolder = ActivityHolder(null)

        // Passing this from init works because currentActivityHolder is already assigned above.
        tracker.activityListener = CurrentActivityListener(this)
        application.registerActivityLifecycleCallbacks(tracker)
    }
}
