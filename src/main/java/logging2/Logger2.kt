/*
 * Passes a message to the subclass's emit only when the logger's level is at or below the
 * message's level.
 */
package logging2

abstract class Logger2(val level: LogLevel) {

    fun debug(msg: String) {
        log(LogLevel.DEBUG, msg)
    }

    fun isEnabled(lvl: LogLevel) = level <= lvl

    fun log(lvl: LogLevel, msg: String) {
        if (isEnabled(lvl)) emit(lvl, msg)
    }

    abstract fun emit(level: LogLevel, msg: String)
}
