package logsetup

import log.core.BufferedLogSink
import log.core.ConsoleLogSink
import log.core.Logger2

/**
 * Sets up Logger2's sinks once Koin, which holds them, is up: the console sink and the buffered
 * sink, which keeps only the last [messageSize] entries (0 would keep all of them).
 */
object LogSetup {
    fun configure(consoleSink: ConsoleLogSink, bufferedSink: BufferedLogSink, messageSize: Int) {
        bufferedSink.setMaxSize(messageSize)
        Logger2.sinks.add(consoleSink)
        Logger2.sinks.add(bufferedSink)
    }
}
