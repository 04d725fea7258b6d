/*
 * Receives each Trace that a PrinterAppender forwards, and decides how to output it.
 */
package logging.cells

interface LogHandler {

    fun handle(trace: Trace)
}
