package app.logging3

/**
 * A capture logger that writes every event as one tagged line through [log]: events under their
 * step's name, formatted messages with their arguments put in. [lock] serialises the writers.
 */
abstract class LoggerBase : LogTag {
    protected val lock = Any()

    override fun logFormatted(tag: LogTag.EventAction, message: String, vararg args: Any) =
        log(tag.name, String.format(message, *args))

    override fun logSimple(tag: LogTag.EventAction, message: String) = log(tag.name, message)

    override fun warn(tag: String, message: String, vararg args: Any) = log(tag, String.format(message, *args))
}
