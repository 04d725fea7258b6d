package logging.cells

import android.util.Log

class AndroidLogHandler : LogHandler {
    override fun handle(trace: Trace) {
        val module = trace.module
        val message = trace.message
        // Only the levels with ordinal 3 and 4 are written to the Android log.
        when (trace.level.ordinal) {
            // The Android log tag is the module name.
            3 -> Log.w(module.name, message)
            4 -> Log.wtf(module.name, message)
        }
    }
}
