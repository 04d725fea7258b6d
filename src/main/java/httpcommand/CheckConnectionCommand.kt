/*
 * Web handler that takes no parameters and reports success to the ResultSender when the executor
 * says it is connected, or ErrorCode2.ErrorDefault when it is not.
 */
package httpcommand

import app.network.NetworkRequestExecutor
import app.plugin.ResultSender
import errors.ErrorCode2
import web.handler.BaseWebHandler

class CheckConnectionCommand internal constructor(
    private val endPoint: NetworkRequestExecutor
) : BaseWebHandler<Void>(Void::class.java, 0) {
    override fun dispatch(params: Void?, commandCallback: ResultSender) {
        if (endPoint.isConnected()) {
            commandCallback.success()
        } else {
            commandCallback.error(ErrorCode2.ErrorDefault)
        }
    }
}
