package logging

/**
 * A [LogDispatcher] handler that takes the items it [accepts] and [append]s them; [flush] writes
 * out what it holds.
 */
abstract class LogAppender : LogDispatcher.Handler {
    abstract fun name(): String
    abstract fun accepts(loggableItem: LogItem): Boolean
    abstract fun append(loggableItem: LogItem)
    abstract fun flush()

    override fun handle(category: String, receiver: String?, level: LogLevel, logItem: LogItem) {
        if (accepts(logItem)) append(logItem)
    }
}
