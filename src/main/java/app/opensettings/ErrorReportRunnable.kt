/*
 * Reports ErrorDefault to the callback when run; a null callback does nothing.
 */
package app.opensettings

import errors.ErrorCode2
import app.plugin.ResultSender

class ErrorReportRunnable(private val callback: ResultSender?) : Runnable {
    override fun run() {
        callback?.error(ErrorCode2.ErrorDefault)
    }
}
