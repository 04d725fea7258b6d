package app.trace

import android.util.Log
import logging3.LogLevel
import logging3.LocalTracerObject as LogRecord

class LogTracer(val config: LocalTracerConfig) : Tracer {

    /**
     * trace.level indexes LogLevel.values(), so the ordinal matched below equals trace.level, and
     * an index outside the enum throws.
     */
    override fun log(trace: LogRecord) {
        val tag = trace.tag ?: config.tag
        // Only the levels with ordinal 3 and 4 are written to logcat.
        when (LogLevel.values()[trace.level].ordinal) {
            3 -> Log.w(tag, trace.message)
            4 -> Log.wtf(tag, trace.message)
        }
    }
}
