/*
 * Sends device-manager log entries to `LogDispatcher` under one fixed origin. The static
 * `logVerbose` sends a message at VERBOSE level. `report` turns an exception into a `CrashReport`
 * that carries the stack traces and sends it as an error.
 */
package errors

import crash.report.CrashReport
import logging3.LogDispatcher
import logging3.LogItem
import logging3.LogLevel

internal class LoggerRepository  : LoggerSource {

    companion object {
        fun logVerbose(message:String){
            LogDispatcher.dispatch(
                origin = "com.rensatec.ethermobilesdk.devicemanager",
                loggerLevel = LogLevel.VERBOSE,
                loggableItem = LogItem(mapOf(
                    "message" to message
                ))
            )
        }
    }

    override fun <T> report(
        ex: Throwable,
        origin: Class<T>,
    ) {
        val origenCrashClassName = origin.simpleName
        // The exception message, or "<no_message>" when it is null, becomes the report's detail.
        val origenCrashNombreFuncion =  ex.message ?: "<no_message>"
        // Only the cause's stack frames are kept, one per line; with no cause a placeholder is
        // stored.
        val exception_caused= ex.cause?.stackTrace?.joinToString("\n")?:"<no_stacktrace_cause>"
        val exception_stacktrace= ex.stackTrace.joinToString("\n")
        val exceptionMap =mapOf(
            "exception_caused" to exception_caused,
            "exception_stacktrace" to exception_stacktrace
        )

        // Every report has the same error code and version name.
        LogDispatcher.logError(
            origin = "com.rensatec.ethermobilesdk.devicemanager",
            payload = CrashReport(
                errorCode = 10100,
                versionName = "1.1.0",
                exception = ex,
                originClass = origenCrashClassName,
                detail = origenCrashNombreFuncion,
                extra = exceptionMap
            )
        )
    }
}
