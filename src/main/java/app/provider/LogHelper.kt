/*
 * Sends verbose and error records to the log dispatcher under one fixed category, each as a map
 * with a numeric level and the message. Error records also carry the exception's message in
 * brackets and its stack trace. With no exception the trace is empty and the text ends in
 * "[null]".
 */
package app.provider

import logging.LogDispatcher
import logging.LogItem
import logging.LogLevel

internal fun logVerbose(message: String) {
    LogDispatcher.log(
        category = "com.acme.ethermobilesdk.secure.sharing",
        level = LogLevel.VERBOSE,
        logItem = LogItem(
            mapOf(
                "level" to 0,
                "message" to message,
            ),
        ),
    )
}

internal fun logError(exception: Exception? = null, message: String) = LogDispatcher.log(
    category = "com.acme.ethermobilesdk.secure.sharing",
    level = LogLevel.ERROR,
    logItem = LogItem(
        mapOf(
            "level" to 5,
            "message" to "$message [${exception?.message}]",
            "stacktrace" to (exception?.stackTraceToString() ?: ""),
        ),
    ),
)

/** The name under which the shared storage's classes call [logVerbose] and [logError]. */
object LogHelper {
    fun logVerbose(message: String) = app.provider.logVerbose(message)

    fun logError(exception: Exception? = null, message: String) = app.provider.logError(exception, message)
}
