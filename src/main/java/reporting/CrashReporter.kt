package reporting

import app.cells.host.CellsHost

/**
 * The app's crash reporter: what the crash handler, the session start, the log appender and the
 * uuid logger hand to crash reporting (CrashlyticsLogger implements it).
 */
interface CrashReporter {
    /**
     * The host's start hands the reporter the host builder, before the host is built, to register
     * what it needs there; a reporter with nothing to register leaves this as it is.
     */
    fun initialize(appLifecycle: CellsHost.Builder) {}

    fun recordException(throwable: Throwable)

    fun setCustomKey(key: String, value: String)

    fun markCriticalCrash()

    fun log(message: String)

    /** A failure the app caught itself, reported as a recorded exception. */
    fun report(throwable: Throwable) = recordException(throwable)

    /** Called before the process hands a crash on; reports are recorded as they come. */
    fun flush() {}
}
