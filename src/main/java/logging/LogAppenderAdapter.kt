package logging

import app.trace.Tracer
import logging3.LocalTracerObject

/**
 * Hands the dispatcher's items that carry a message to a [Tracer], at the level they were logged
 * with and under their own tag, if they have one.
 */
class LogAppenderAdapter(private val tracer: Tracer) : LogDispatcher.Handler {
    override fun handle(category: String, receiver: String?, level: LogLevel, logItem: LogItem) {
        val message = logItem.data["message"] as? String ?: return
        val record = mutableMapOf<String, Any>("level" to level.ordinal, "message" to message)
        (logItem.data["tag"] as? String)?.let { record["tag"] = it }
        tracer.log(LocalTracerObject(record))
    }
}
