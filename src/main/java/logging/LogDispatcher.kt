package logging

/**
 * Hands each log item to the handlers registered for a prefix of its category; "*" takes every
 * category. Nothing is logged where no handler is registered.
 */
object LogDispatcher {

    /** Receives the items of the categories it was registered for. */
    fun interface Handler {
        fun handle(category: String, receiver: String?, level: LogLevel, logItem: LogItem)
    }

    private val handlers = java.util.concurrent.ConcurrentHashMap<String, List<Handler>>()

    /** Registering a category again replaces its handlers. */
    fun register(category: String, categoryHandlers: List<Handler>) {
        handlers[category] = categoryHandlers
    }

    fun log(category: String, receiver: String?, level: LogLevel, logItem: LogItem) {
        handlers.filterKeys { it == "*" || category.startsWith(it) }.values.flatten()
            .forEach { it.handle(category, receiver, level, logItem) }
    }

    fun log(category: String, level: LogLevel, logItem: LogItem) = log(category, null, level, logItem)

    fun dispatch(category: String, level: LogLevel, logItem: LogItem) = log(category, null, level, logItem)

    /** A library's error log, at error level. */
    fun log(category: String, errorLog: logmodel.ErrorLog) = log(category, LogLevel.ERROR, errorLog.logItem)
}
