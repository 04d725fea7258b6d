package eventlog

/**
 * Holds the process's event logger, which the app sets at start.
 */
object EventLog {

    @JvmField
    var INSTANCE: EventLogger? = null

    /** Set once a logger has been installed and configured (the app sets it after installing its logger). */
    @JvmField
    var initialized: Boolean = false
}
