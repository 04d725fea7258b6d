package app.bridge3

import app.plugin.ResultSender
import web.handler.BaseWebHandler
import talbelia.SydeVioUtils

class GetStatusCommand(type: Class<Void>, mode: Int) : BaseWebHandler<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
            // Status is reported only once document capture is initialized.
            SydeVioUtils.runIfInitialized(callback) {
                // Success is sent only if configure returns normally.
                it.configure(mApplication)
                callback.success()
            }
    }
}
