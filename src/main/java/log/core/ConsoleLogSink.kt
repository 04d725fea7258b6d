/*
 * Prints each message to standard output as level, simple class name, method name, message and
 * stack trace.
 */
package log.core

class ConsoleLogSink : LogSinkAdapter() {
    override fun onLogMessage(level: LogLevel, message: String, stackTrace: String, url: String?) {
        // Frame 3 is used when the trace has more than five frames, otherwise the last frame.
        with(Thread.currentThread().stackTrace) {
            // the formatted line goes to the standard output
            print(String.format(
                "%s:%s:%s => %s\n",
                level.toString(),
                (if (size > 5) this[3] else this[size - 1]).let {
                    // Keeps the text after the last dot, or the whole name when there is none, so
                    // a.b.Foo gives Foo.
                    it.className?.substring(it.className.lastIndexOf('.').takeIf { m -> m > 0 }?.plus(1)
                            ?: 0)
                            ?: ""
                },
                this.let {
                    if (it.size > 5) this[3] else this[it.size - 1]
                }.methodName,
                "$message $stackTrace"
            ))
        }
    }
}
