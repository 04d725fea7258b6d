/*
 * Reports an exception by putting the method name and the full stack trace into a log item, then
 * dispatching it at error level under a fixed tag.
 */
package crypto.util

import android.util.Log
import logging.LogDispatcher
import logging.LogItem
import logging.LogLevel

fun reportError(method: String, throwable: Exception) {
    val logItem = LogItem(
        mutableMapOf(
            "method" to method,
            "exception_stacktrace" to Log.getStackTraceString(throwable)
        )
    )
    LogDispatcher.log(
        "com.example.mobilesdk.deviceuid",
        LogLevel.ERROR,
        logItem
    )
}
