package logging3

/** The loggers' name for [LoggableItem], the payload that the dispatcher hands to its appenders. */
typealias LogItem = LoggableItem
