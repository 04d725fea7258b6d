/*
 * Reports ErrorNotAvailable to the callback when run, and does nothing else.
 */
package app.datepicker

import app.plugin.ResultSender
import errors.ErrorCode2

class CancelNotAvailableTask(
    private val callback: ResultSender,
) : Runnable {

    override fun run() = callback.error(ErrorCode2.ErrorNotAvailable)
}
