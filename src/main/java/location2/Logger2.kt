/*
 * Sends geolocation log entries to `LogDispatcher` under one fixed origin. Debug entries go out at
 * VERBOSE level with level 0, and errors go out at ERROR level with level 5.
 */
package location2

import logging3.LogDispatcher
import logging3.LoggableItem
import logging3.LogLevel

object Logger2 {

    internal fun logDebug(
        message: String
    ) {

        LogDispatcher.dispatch(
            origin = "com.rensatec.ethermobilesdk.geolocation",
            loggerLevel = LogLevel.VERBOSE,
            loggableItem = LoggableItem(
                mapOf(
                    "level" to 0,
                    "message" to message
                )
            ),
        )
    }

    /**
     * A null exception still logs, with "[null]" after the message and an empty stacktrace.
     */
    internal fun logError(exception: Exception?, message: String) {

        LogDispatcher.dispatch(
            origin = "com.rensatec.ethermobilesdk.geolocation",
            loggerLevel = LogLevel.ERROR,
            loggableItem = LoggableItem(
                mapOf(
                    "level" to 5,
                    "message" to "$message [${exception?.message}]",
                    "stacktrace" to (exception?.stackTraceToString() ?: "")
                )
            ),
        )
    }
}
