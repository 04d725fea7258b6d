package log.core

import perf.PerfCounterEntry

/**
 * Sinks extend this to override only onLogMessage and whatever else they need.
 */
abstract class LogSinkAdapter : LogSink {
    override fun clearLogEntriesByLevel(logLevel: LogLevel) {
        // intentional overridable no-op in base class
    }

    override fun onPerfCounterEntry(perfCounterEntry: PerfCounterEntry) {
        // intentional overridable no-op in base class
    }

    override fun setMaxSize(maxSize: Int) {
        // intentional overridable no-op in base class
    }
}
