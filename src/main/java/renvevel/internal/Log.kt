/*
 * Sends verbose and error entries to LogDispatcher under one tag; error entries add the cause's
 * message in brackets and carry its stack trace, or empty text if there is none.
 */
package renvevel.internal

import logging.LogDispatcher
import logging.LogItem
import logging.LogLevel

internal fun logVerbose(message: String) {
  LogDispatcher.dispatch(
    "com.rensatec.ethermobilesdk.renvevel",
    LogLevel.VERBOSE,
    LogItem(mapOf("level" to 0, "message" to message)
    )
  )
}

internal fun logError(message: String, e: Throwable?) {
  LogDispatcher.dispatch(
    "com.rensatec.ethermobilesdk.renvevel",
    LogLevel.ERROR,
    LogItem(
      mapOf(
        "level" to 5,
        "message" to "$message [${e?.message}]",
        "stacktrace" to (e?.stackTraceToString() ?: "")
      )
    )
  )
}
