/*
 * Accepts every log item and passes its data map on to a LogHandler.
 */
package logging.cells

import logging.LogAppender
import logging.LogItem

class PrinterAppender(private val printer: LogHandler) : LogAppender() {
    override fun name(): String = "Cells.printer"

    override fun accepts(loggableItem: LogItem): Boolean = true

    override fun append(loggableItem: LogItem) {
        // Trace casts the module, level and message keys that CellsLogger.log puts in.
        printer.handle(Trace(loggableItem.data))
    }

    override fun flush() = Unit
}
