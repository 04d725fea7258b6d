/*
 * Provides one logging function per level, all feeding the same path: buildLogPayload makes a map
 * of type, level ordinal and message, the error and wtf variants add the throwable under
 * "stacktrace", and dispatchLog hands the result to LogDispatcher. Only logError accepts
 * appenders, so every other level always takes the dispatch path with no receiver. Payload maps
 * are read-only, and each step builds a new map rather than changing an earlier one.
 */
package app.logging4

import logging3.LogAppender
import logging3.LogDispatcher
import logging3.LogItem
import logging3.LogLevel

fun logVerbose(message: String) {
    val handlers = emptyList<LogAppender>()
    val level = LogLevel.VERBOSE
    val payload = buildLogPayload(level, message)
    dispatchLog(level, payload, handlers)
}

fun logDebug(message: String) {
    val handlers = emptyList<LogAppender>()
    val level = LogLevel.DEBUG
    val payload = buildLogPayload(level, message)
    dispatchLog(level, payload, handlers)
}

fun logError(
    message: String = "",
    stacktrace: Throwable? = null,
    loggerHandlers: List<LogAppender> = emptyList()
) {
    val level = LogLevel.ERROR
    val payload = buildLogPayload(level, message)
    // The map plus operator returns a new map, and since buildLogPayload never sets "stacktrace"
    // the added entry replaces nothing.
    val finalPayload = if (stacktrace != null) {
        payload + ("stacktrace" to stacktrace)
    } else {
        payload
    }
    dispatchLog(level, finalPayload, loggerHandlers)
}

fun logWarning(message: String) {
    val handlers = emptyList<LogAppender>()
    val level = LogLevel.WARNING
    val payload = buildLogPayload(level, message)
    dispatchLog(level, payload, handlers)
}

fun logWtf(message: String, stacktrace: Throwable?) {
    val handlers = emptyList<LogAppender>()
    val level = LogLevel.WTF
    val payload = buildLogPayload(level, message)
    val finalPayload = if (stacktrace != null) {
        payload + ("stacktrace" to stacktrace)
    } else {
        payload
    }
    dispatchLog(level, finalPayload, handlers)
}


/**
 * The level is stored as its enum ordinal, so reordering LogLevel changes the number placed in
 * every payload.
 */
fun buildLogPayload(level: LogLevel, message: String): Map<String, Any> {
    return mapOf(
        "type" to "log",
        "level" to level.ordinal,
        "message" to message,
    )
}

fun dispatchLog(
    level: LogLevel,
    payload: Map<String, Any>,
    loggerHandlers: List<LogAppender>
) {
    val handlersIds = loggerHandlers.map { it.name }
    val logItem = LogItem(payload)

    // With no appenders, one dispatch goes out with a null receiver.
    if (handlersIds.isEmpty()) {
        LogDispatcher.dispatch("com.rensatec.glomohybrid", null, level, logItem)
    } else {
        // Otherwise each appender name gets its own dispatch with the same LogItem, so a name
        // listed twice is dispatched twice.
        handlersIds.forEach { handlerId ->
            LogDispatcher.dispatch(
                origin = "com.rensatec.glomohybrid",
                receiver = handlerId,
                loggerLevel = level,
                loggableItem = logItem
            )
        }
    }
}
