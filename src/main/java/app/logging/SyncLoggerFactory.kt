/*
 * Each create() call returns a new SyncLogger, so created loggers never share an instance.
 */
package app.logging

import app.logging3.LoggerFactory

class SyncLoggerFactory() : LoggerFactory {

    override fun create() = SyncLogger()

}
