package app.deviceinfo2

import app.plugin.ResultSender
import bridge.BridgeError
import runner.CommandRunner
import web.handler.BaseWebHandler

class AvailabilityCommand(type: Class<*>, mode: Int) : BaseWebHandler<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.enqueue(mApplication) {
            // A null result means availability is unknown.
            val available = it.availabilityProvider.available()
            if (available != null) {
                callback.success(available)
            } else {
                // In that case the caller receives ErrorNotAvailable instead of a value.
                callback.error(BridgeError.ErrorNotAvailable)
            }
        }
    }
}
