/*
 * Single-method contract for sinks that receive log records.
 */
package app.trace

import logging3.LocalTracerObject as LogRecord

interface Tracer {
    fun log(trace: LogRecord)
}
