/*
 * Central logger: most level methods check the message's level against minLevel, then pass the
 * message to every registered sink, tagged with the screen name recorded when the activity
 * changes.
 */
package log.core

import activity.events.ActivityChangeListener
import android.app.Activity
import android.util.Log
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONException

object Logger2 : ActivityChangeListener {
    val sinks = HashSet<LogSink>()
    val currentScreen = AtomicReference<String?>()

    /**
     * A message passes when minLevel is at or below its level, so with the default WARNING, warn
     * and error pass while info and debug are dropped.
     */
    var minLevel: LogLevel = LogLevel.WARNING

    /**
     * A null message or stack trace becomes an empty string, and url defaults to the screen name
     * read at call time.
     */
    private fun emit(level: LogLevel, message: String?, stackTrace: String? = "", url: String? = currentScreen.get()) {
        sinks.forEach { sink ->
            try {
                sink.onLogMessage(level, message ?: "", stackTrace ?: "", url)
            } catch (matter: JSONException) {
                // JSON errors from a sink are ignored
            }
        }
    }

    fun debug(message: String) {
        if (minLevel.isAtOrBelow(LogLevel.DEBUG)) {
            emit(LogLevel.DEBUG, message)
        }
    }

    fun debugException(message: String, throwable: Throwable?) {
        // Unlike the other methods, this one skips the minLevel check and emits at any setting.
        emit(LogLevel.DEBUG, message, Log.getStackTraceString(throwable))
    }

    fun error(message: String) {
        if (minLevel.isAtOrBelow(LogLevel.ERROR)) {
            emit(LogLevel.ERROR, message)
        }
    }

    fun errorException(message: String, throwable: Throwable?) {
        if (minLevel.isAtOrBelow(LogLevel.ERROR)) {
            emit(LogLevel.ERROR, message, Log.getStackTraceString(throwable))
        }
    }

    fun info(message: String) {
        if (minLevel.isAtOrBelow(LogLevel.INFO)) {
            emit(LogLevel.INFO, message)
        }
    }

    fun warn(message: String) {
        if (minLevel.isAtOrBelow(LogLevel.WARNING)) {
            emit(LogLevel.WARNING, message)
        }
    }

    override fun onActivityChanged(activity: Activity) {
        // The screen name is the activity's local class name and title joined by an underscore.
        currentScreen.set(String.format("%s_%s", activity.localClassName, activity.title))
    }
}
