package com.rensatec.ethermobilesdk.pinning.logger

import org.json.JSONObject
import logging.LogDispatcher
import logging.LogItem
import logging.LogLevel

/**
 * Log messages
 * @param loggerLevel Level of the log message
 * @param message String message to show
 */
internal fun log(loggerLevel: LogLevel = LogLevel.VERBOSE, message: String) {
    val logItem: LogItem = LogItem(
            mapOf(
                    "level" to loggerLevel.ordinal,
                    "message" to message
            )
    )
    LogDispatcher.dispatch(
            "com.rensatec.ethermobilesdk.pinning",
            loggerLevel,
            logItem)
}

/**
 * Log errors
 * @param ex Throwable error to log
 */
internal fun logError(ex: Throwable) {
    logError(null, ex)
}

/**
 * Log errors
 * @param message Optional string message to show as reason
 * @param cause Optional error to log
 */
internal fun logError(message: String?, cause: Throwable? = null) {
    // The level stored in the item is a fixed 5, not an ordinal taken from LogLevel, while the
    // dispatch itself uses LogLevel.ERROR.
    val items = mutableMapOf<String, Any>(
            "level" to 5,
            "message" to (message ?: "<empty message>")
    )
    cause?.let {
        // The throwable is stored as a JSON string, not an object, so the whole cause chain
        // travels in a single field.
        items["throwable"] = it.toJson()
    }

    val logItem: LogItem = LogItem(items)
    LogDispatcher.dispatch(
            "com.rensatec.ethermobilesdk.pinning",
            LogLevel.ERROR,
            logItem)
}

private fun Throwable.toJson(): String = toJSON(this)

/**
 * Build a JSON Object with [throwable] data contained.
 * This method calls itself recursively to get the causes and also the stack trace.
 *
 * e.g.
 * {
 *     "class": "javax.net.ssl.SSLHandshakeException",
 *     "message": "Failed to Handshake.",
 *     "cause": {
 *         "class": "java.security.cert.CertPathValidatorException",
 *         "message: "Certificates does not conform to algorithm constraints",
 *         "stacktrace": "SampleApp.someMethod\nSampleApp.anotherMethod"
 *     },
 *     "stacktrace": "SampleApp.someMethod\nSampleApp.anotherMethod"
 * }
 *
 * @param throwable The [Throwable] to be formatted
 * @return The [String] representation of the passed [Throwable].
 */
internal fun toJSON(throwable: Throwable, recursion: Int = 0): String {
    // Nesting stops after the fifth level (recursion 0 to 4). This bounds the output size and
    // guards against cause cycles, such as an exception that is its own ancestor.
    val json = JSONObject().apply {
        put("class", throwable.javaClass.name)

        throwable.message?.let { message ->
            put("message", message)
        }

        // Each stack frame is written with its toString() form, one frame per line.
        val stackTraceString = throwable.stackTrace.joinToString("\n")
        put("stacktrace", stackTraceString)

        // Avoid muliple recursion nesting
        if (throwable.cause != null && recursion < 4) {
            // Call the function again to get the cause.
            put("cause", toJSON(throwable.cause!!, recursion + 1))
        }
    }

    return json.toString()
}
