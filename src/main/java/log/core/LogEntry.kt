package log.core

import org.json.JSONObject

class LogEntry(val level: LogLevel, msg: String?, url: String?) : JSONObject() {
    companion object {
        /**
         * Shared counter, incremented under a lock; each entry gets the next value, starting at 1.
         */
        var sequenceNumber = 0L
    }

    init {
        put("sn", synchronized(Companion) { ++sequenceNumber })
        put("msg", msg)
        put("url", url)
        put("level", level.severity)
    }
}
