/*
 * Sends one ERROR log under a fixed tag holding the origin class's simple name, the message, the
 * cause's stack frames and the exception's own frames. Placeholder strings fill in when there is
 * no message or no cause.
 */
package rennemex.logging

import logging.LogDispatcher
import logging.LogItem
import logging.LogLevel

fun <T> LogDispatcher.reportException(ex: Throwable, origin: Class<T>) {
    // Stack frames are joined with newlines, one frame a line.
    log(
        "com.rensatec.ethermobilesdk.rennemex",
        null,
        LogLevel.ERROR,
        LogItem(
            mapOf(
                "exception_origin" to origin.simpleName,
                "exception_message" to (ex.message ?: "<no_message>"),
                "exception_caused" to (
                        ex.cause?.stackTrace?.joinToString("\n") ?: "<no_stacktrace_cause>"
                        ),
                "exception_stacktrace" to ex.stackTrace.joinToString("\n")
            )
        )
    )
}
