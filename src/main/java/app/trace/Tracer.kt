package app.trace

import tracing.LogRecord

/**
 * Implementations receive every record and decide themselves which levels to emit.
 */
interface Tracer {
    fun log(trace: LogRecord)
}
