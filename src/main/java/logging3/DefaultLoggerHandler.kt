/*
 * Forwards log items to a tracer, accepting only payloads whose level, tag and message casts
 * succeed.
 */
package logging3

import app.trace.LogTracer
import app.trace.Tracer

class DefaultLoggerHandler(printer: LogTracer) : LogAppender() {

    private val printer : Tracer = printer

    override val name: String = "default"

    /**
     * A failed cast, such as a missing level or message, rejects the item so LocalTracerObject
     * cannot throw when printing.
     */
    override fun accept(loggableItem: LoggableItem): Boolean {
        return try {
            loggableItem.payload["level"] as Int
            loggableItem.payload["tag"] as String?
            loggableItem.payload["message"] as String
            true
        } catch (e: Throwable) {
            false
        }
    }

    override fun print(loggableItem: LoggableItem) {
        printer.log(LocalTracerObject(loggableItem.payload))
    }

    override fun flush() {
        // Nothing to flush in this implementation
    }
}
