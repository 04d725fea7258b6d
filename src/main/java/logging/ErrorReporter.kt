package logging

/**
 * Logs a failure under the given category, with its message and the failure itself.
 */
object ErrorReporter {
    fun report(category: String, error: Throwable) {
        LogDispatcher.log(
            category,
            LogLevel.ERROR,
            LogItem(mapOf("message" to error.message, "stacktrace" to error))
        )
    }
}
