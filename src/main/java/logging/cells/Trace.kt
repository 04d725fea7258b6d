package logging.cells

import logging.LogLevel

/*
A trace is the raw log data read from the map of a log item.
 */
data class Trace(val map: Map<String, Any?>) {

    /**
     * These casts throw if a key is missing or holds another type.
     */
    val module: LogModule = map["module"] as LogModule
    val level: LogLevel = map["level"] as LogLevel
    val message: String = map["message"] as String
}
