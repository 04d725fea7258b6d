package loghandler

import logging.LogDispatcher

/**
 * The log handlers that Koin gathers (every appender bound in the scope), registered by the App
 * under [tag]: "*" takes every category, so once Koin is up they take over from the catch-all
 * logger that the App registers before Koin starts.
 */
class CompositeLogHandler(val handlers: List<LogDispatcher.Handler>) {
    val tag: String = "*"
}
