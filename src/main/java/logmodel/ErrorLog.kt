package logmodel

import logging.LogItem

/**
 * An error as a library logs it (the local storage's failed results): its code, the library's
 * version, the exception, where it happened and its message, with extra tags.
 */
class ErrorLog(
    val code: Int,
    val version: String,
    val throwable: Throwable,
    val origin: String,
    val message: String,
    val tags: Map<String, String>,
) {
    /** What the log's handlers receive. */
    val logItem: LogItem
        get() = LogItem(
            tags + mapOf(
                "error_code" to code,
                "library_version_name" to version,
                "exception_origin" to origin,
                "message" to message,
                "exception_stacktrace" to throwable.stackTrace.joinToString(),
            )
        )
}
