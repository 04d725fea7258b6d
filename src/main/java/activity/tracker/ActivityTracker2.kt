package activity.tracker

import android.app.Application
import app.lifecycle3.ActivityHolder
import app.lifecycle3.ActivityLifecycleTracker
import customer.CustomerParserB
import user.storage.NativeListModalHelper
import webview.WebViewComponent

class ActivityTracker2(application: Application, webView: WebViewComponent) {

    val currentActivityHolder: ActivityHolder

    init {
        val activityLauncher = CustomerParserB()
        val permissionLauncher = NativeListModalHelper()
        val tracker = ActivityLifecycleTracker()

        // Starts with no activity until the first lifecycle callback.
        currentActivityHolder = ActivityHolder(null)

        // Passing this from init works because currentActivityHolder is already assigned above.
        tracker.activityListener = CurrentActivityListener(this)
        application.registerActivityLifecycleCallbacks(tracker)
    }
}
