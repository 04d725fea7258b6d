/*
 * Supplies the SyncLogger that LogDispatcher adds to its set on registration.
 */
package app.logging3

import app.logging.SyncLogger

interface LoggerFactory {
    fun create(): SyncLogger
}
