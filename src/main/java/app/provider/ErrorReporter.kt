package app.provider

/**
 * Rethrows the given exception if present, otherwise an IllegalStateException carrying the
 * message; logging always happens first.
 */
fun logAndThrow(exception: Exception? = null, message: String): Nothing {
    logError(exception, message)
    throw (exception ?: IllegalStateException(message))
}
