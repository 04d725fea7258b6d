package app.bridge3

import app.plugin.ResultSender
import app.ui.handlers.CallbackFunction
import web.handler.BaseWebHandler
import talbelia.SydeVioUtils

class DiscoverBiometricCommand(type: Class<Void>, mode: Int) : BaseWebHandler<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        // Discovery runs only once document capture is initialized; kind 1 selects the biometric
        // discovery path.
        SydeVioUtils.runIfInitialized(callback,CallbackFunction(1, this, callback))
    }
}
