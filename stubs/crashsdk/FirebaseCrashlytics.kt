package crashsdk

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Stand-in for the Firebase Crashlytics SDK (not served by the registry), the crash-reporting
 * service that the app's crash reporter (crashlytics.CrashlyticsLogger) writes to. It keeps on the
 * device what the app hands it (custom keys, log lines stamped with the milliseconds since start,
 * recorded exceptions); nothing is sent.
 */
class FirebaseCrashlytics private constructor() {

    /** The report being built: its custom keys and its log. */
    class Core {
        val keys: MutableMap<String, String> = ConcurrentHashMap()
        var startTime: Long = System.currentTimeMillis()
            internal set
        val recorder = Recorder()

        fun setCustomKey(key: String, value: String) {
            keys[key] = value
        }
    }

    /** The report's log, one line a message. */
    class Recorder {
        val lines: MutableList<String> = CopyOnWriteArrayList()

        fun writeToLog(timestamp: Long, message: String) {
            lines += "$timestamp $message"
        }
    }

    val core = Core()
    val recordedExceptions: MutableList<Throwable> = CopyOnWriteArrayList()
    var started = false
        private set

    fun start() {
        started = true
        core.startTime = System.currentTimeMillis()
    }

    fun recordException(throwable: Throwable) {
        recordedExceptions += throwable
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        fun instance(): FirebaseCrashlytics = instance
    }
}
