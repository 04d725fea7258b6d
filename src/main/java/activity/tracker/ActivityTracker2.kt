package activity.tracker

import activities.ActivityConsumer
import android.app.Activity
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
        instance = this
    }

    /**
     * Runs [consumer] on the activity last started, or [fallback] when there is none.
     */
    fun withActivity(consumer: ActivityConsumer, fallback: Runnable) {
        val activity = currentActivityHolder.activityRef.get()
        if (activity != null) consumer.accept(activity) else fallback.run()
    }

    /** The activity last started, or null when there is none. */
    fun getCurrentActivity(): Activity? = currentActivityHolder.activityRef.get()

    companion object {
        /** The tracker of the plugin host made last, which the plugins' commands ask for the activity. */
        @Volatile
        private var instance: ActivityTracker2? = null

        @JvmStatic
        fun getInstance(): ActivityTracker2 = instance ?: throw IllegalStateException("No plugin host has been made")
    }
}
