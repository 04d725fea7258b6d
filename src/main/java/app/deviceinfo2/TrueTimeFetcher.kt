/*
 * Asks the time-info service for true time using the host and timeout in params. It sends the info
 * on success, or ErrorDefault when the service returns null.
 */
package app.deviceinfo2

import app.plugin.ResultSender
import app.services.ServiceLocator
import errors.ErrorCode2 as BridgeError
import time.GetTrueTimeParams as TrueTimeParams

class TrueTimeFetcher(
    private val services: ServiceLocator,
    private val params: TrueTimeParams?,
    private val callback: ResultSender
) {
    suspend fun execute() {
        // Params, host and timeout must all be non-null, or the code throws before the service is
        // called.
        val trueTimeInfo = services.timeInfo.getTrueTimeInfo(params!!.host!!, params.timeout!!)
        trueTimeInfo?.let {
            callback.sendResult(0, it)
        } ?: run {
            callback.error(BridgeError.ErrorDefault)
        }
    }
}
