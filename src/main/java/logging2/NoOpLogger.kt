/*
 * A logger at level NONE whose emit discards every message.
 */
package logging2

class NoOpLogger : Logger2(LogLevel.NONE) {

    override fun emit(level: LogLevel, msg: String) = Unit
}
