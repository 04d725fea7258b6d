package logging

import reporting.CrashReporter

class CrashlyticsLogger(val crashlytics: CrashReporter): LogAppender() {
    override fun name(): String {
        return "crashlytics"
    }

    override fun flush() {
    }

    override fun accepts(loggableItem: LogItem): Boolean {
        return true
    }

    override fun append(loggableItem: LogItem) {
        val parameters = loggableItem.data
        val message = StringBuilder().apply {
            // A level of another type is skipped instead of failing the whole log call.
            runCatching { parameters["level"] as? LogLevel }.getOrNull()?.let { level ->
                append("LEVEL[$level]")
                appendLine()
            }
            append("TAG[${parameters["tag"] ?: "-"}]")
            appendLine()
            append("MESSAGE[${parameters["message"]}]")
        }.toString()

        // Each item is logged as one text block of optional LEVEL, then TAG ("-" when absent),
        // then MESSAGE, one per line.
        crashlytics.log(message)

        // A stack trace given as a Throwable is recorded; one given as text (the shared storage's
        // error lines) is not recorded.
        (parameters["stacktrace"] as? Throwable)?.let { crashlytics.recordException(it) }
    }
}
