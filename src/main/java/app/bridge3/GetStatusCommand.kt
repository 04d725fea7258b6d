package app.bridge3

import app.plugin.ResultSender
import app.ui3.DispatchLambda
import web.handler.BaseWebHandler
import talbelia.SydeVioUtils

class GetStatusCommand(type: Class<Void>, mode: Int) : BaseWebHandler<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
            // Status is reported only once document capture is initialized; kind 2 picks the
            // dispatch path.
            SydeVioUtils.runIfInitialized(callback, DispatchLambda(2, this, callback))
    }
}
