package log.core

import perf.PerfCounterEntry

/**
 * Where Logger2 hands each message it emits: a sink keeps, shows or drops it as it likes, and may
 * hold performance counter entries beside the messages, within a size that it is given.
 */
interface LogSink {
    fun onLogMessage(level: LogLevel, message: String, stackTrace: String, url: String?)

    fun clearLogEntriesByLevel(logLevel: LogLevel)

    fun onPerfCounterEntry(perfCounterEntry: PerfCounterEntry)

    fun setMaxSize(maxSize: Int)
}
