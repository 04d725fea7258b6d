/*
 * Sends the process down one of two crash paths, chosen by whether any activity is currently
 * started. The lifecycle callbacks registered in init keep a count of started activities and the
 * last one started. The uncaught-exception handler reads that state. With an activity present, it
 * opens a crash screen carrying the exception. Otherwise it tags the report with the WebView user
 * agent, flushes it and delegates to the system handler. Both paths then kill the process.
 */
package app.crash

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.webkit.WebSettings
import reporting.CrashReporter
import app.lifecycle5.ActivityLifecycleAdapter
import com.rensatec.glomohybrid.infoscreen.crashError.CrashErrorActivity
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AppExceptionHandler(
    private val systemHandler: Thread.UncaughtExceptionHandler,
    private val application: Application,
    private val crashlytics: CrashReporter,
) : Thread.UncaughtExceptionHandler {
    init {
        application.registerActivityLifecycleCallbacks(
            object : ActivityLifecycleAdapter() {
                override fun onActivityStarted(activity: Activity) {
                    startedActivityCount++

                    currentActivity = activity
                }

                override fun onActivityStopped(activity: Activity) {
                    // currentActivity is cleared only when the count drops to zero, so it holds
                    // the last activity started rather than the one still showing. For example,
                    // start A (count 1), start B (count 2, current B), stop B (count 1), and
                    // current is still B.
                    if (--startedActivityCount <= 0) {
                        currentActivity = null
                    }
                }
            },
        )
    }

    private var startedActivityCount = 0
    private var currentActivity: Activity? = null

    override fun uncaughtException(
        thread: Thread,
        exception: Throwable,
    ) {
        if (currentActivity != null) {
            {
                exception.printStackTrace()
                val intent = Intent(application, CrashErrorActivity::class.java)
                intent.putExtra("pending_crash_to_be_send", exception)
                // The intent is started from the Application context, not an Activity, which is
                // why NEW_TASK is set; CLEAR_TASK also drops the existing task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                application.startActivity(intent)
            }()
            // The process kill runs in a GlobalScope coroutine, launched only after startActivity
            // has returned.
            GlobalScope.launch { killThisProcess() }
        } else {
            // No visible activity: tag the report with the WebView user agent and hand over to the system handler
            {
                crashlytics.setCustomKey("browser", WebSettings.getDefaultUserAgent(application))
                crashlytics.flush()
                systemHandler.uncaughtException(thread, exception)
            }()
            GlobalScope.launch { killThisProcess() }
        }
    }
}
