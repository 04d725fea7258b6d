package app.logging3

import app.logging.SyncLogger
import java.util.Comparator
import java.util.concurrent.ConcurrentSkipListSet

/**
 * Iteration order and duplicate detection both follow the given comparator rather than equals.
 */
class LoggerSet(comparator: Comparator<LogTag>) : ConcurrentSkipListSet<LogTag>(comparator) {

    // Orders SyncLogger instances before all other loggers.
    class LoggerComparator : Comparator<LogTag> {
        /**
         * Returns -1 when only left is a SyncLogger, 1 when only right is, and otherwise orders by identity hash code.
         */
        override fun compare(left: LogTag, right: LogTag): Int {
            var value = 0
            if (left !is SyncLogger) ++value
            if (right !is SyncLogger) --value
            if (value != 0 || left === right) return value
            return Integer.compare(System.identityHashCode(left), System.identityHashCode(right))
        }

    }

}
