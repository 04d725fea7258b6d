/*
 * Keeps log entries and performance counter entries in one shared buffer, trimming the overflow
 * after each addition or size change.
 */
package log.core

import activity.events.ObjectBuffer
import perf.PerfCounterEntry

class BufferedLogSink : LogSinkAdapter() {
    val buffer = ObjectBuffer()

    override fun clearLogEntriesByLevel(logLevel: LogLevel) {
        // Iterates a copy taken under the lock, so removals don't disturb the loop. Only LogEntry
        // items below the given level go: for WARNING, an INFO entry (20 < 30) is removed and an
        // ERROR entry stays.
        synchronized(buffer) { buffer.elements.toList() }.forEach {
            if (it is LogEntry) {
                if (!logLevel.isAtOrBelow(it.level)) {
                    buffer.removeElement(it)
                }
            }
        }
    }

    override fun onLogMessage(level: LogLevel, message: String, stackTrace: String, url: String?) {
        LogEntry(level, "$message $stackTrace", url).let {
            synchronized(buffer) {
                buffer.elements.add(it)
                buffer.evictOverflow()
            }
        }
    }

    override fun onPerfCounterEntry(perfCounterEntry: PerfCounterEntry) {
        synchronized(buffer) {
            buffer.elements.add(perfCounterEntry)
            buffer.evictOverflow()
        }
    }

    override fun setMaxSize(maxSize: Int) {
        synchronized(buffer) {
            buffer.maxSize = maxSize
            buffer.evictOverflow()
        }
    }
}
