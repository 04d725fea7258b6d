/*
 * Levels ranked by severity; TRACE and DEBUG share 10, so they compare as equal.
 */
package log.core

enum class LogLevel(val severity: Int) {
    TRACE(10),
    DEBUG(10),
    INFO(20),
    WARNING(30),
    ERROR(40),
    CRITICAL(50),
    OFF(80);

    fun isAtOrBelow(that: LogLevel): Boolean {
        return severity <= that.severity
    }
}
