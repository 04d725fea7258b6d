package app.logging4

/** The app's logger as components call it, on the functions of this package. */
object Logger {
    fun logDebug(message: String) = app.logging4.logDebug(message)

    fun logError(tag: String, throwable: Throwable? = null) = app.logging4.logError(tag, throwable)
}
