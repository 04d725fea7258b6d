/*
 * Dispatcher calls flush, then accept, and print only when accepted.
 */
package logging3

abstract class LogAppender {
    abstract val name: String

    abstract fun accept(loggableItem: LoggableItem): Boolean
    abstract fun print(loggableItem: LoggableItem)
    abstract fun flush()
}
