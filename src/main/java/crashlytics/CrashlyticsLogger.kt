/*
 * Implements CrashReporter by forwarding each call to FirebaseCrashlytics, fetching the instance
 * anew on every call. initialize starts the reporter and registers AppUtils as a lifecycle
 * callback on the host builder; the other methods record exceptions, custom keys and log lines.
 */
package crashlytics

import app.cells.host.CellsHost
import app.user.AppUtils
import crashsdk.FirebaseCrashlytics
import reporting.CrashReporter

internal class CrashlyticsLogger : CrashReporter {

    override fun initialize(appLifecycle: CellsHost.Builder): Unit =
        AppUtils.let { appLifecycleHandler ->
            FirebaseCrashlytics.instance().let { crashlytics ->
                crashlytics.start()
                    .also {
                        appLifecycle.lifecycleCallbacks.add(appLifecycleHandler)
                    }
            }
        }

    override fun recordException(throwable: Throwable) {
        FirebaseCrashlytics.instance().recordException(throwable)
    }

    override fun setCustomKey(key: String, value: String) {
        FirebaseCrashlytics.instance().core.setCustomKey(key, value)
    }

    override fun markCriticalCrash() {
        // The flag is stored as the string "true" under a fixed key.
        FirebaseCrashlytics.instance().core.setCustomKey("CRITICAL_CRASH_ERROR", true.toString())
    }

    override fun log(message: String) {
        FirebaseCrashlytics.instance().core
            .run {
                // Log entries are stamped with the milliseconds elapsed since the core's
                // startTime, not wall-clock time.
                val timestamp = System.currentTimeMillis() - startTime
                recorder.writeToLog(timestamp, message)
            }
    }
}
