package logging

/** The fields of one log entry. */
data class LogItem(val data: Map<String, Any?>)
