package app.provider

/**
 * Rethrows the given exception if present, otherwise an IllegalStateException carrying the
 * message; logging always happens first.
 */
fun logAndThrow(exception: Exception? = null, message: String): Nothing {
    logError(exception, message)
    throw (exception ?: IllegalStateException(message))
}

/** The name under which the shared storage's classes call [logAndThrow]. */
object ErrorReporter {
    fun logAndThrow(exception: Exception? = null, message: String): Nothing =
        app.provider.logAndThrow(exception, message)
}
