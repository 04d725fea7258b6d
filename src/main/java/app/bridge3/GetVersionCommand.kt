package app.bridge3

import app.plugin.ResultSender
import web.handler.BaseWebHandler
import talbelia.SydeVioUtils

class GetVersionCommand(type: Class<Void>, mode: Int) : BaseWebHandler<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
            // The reply reads the version from the PluginApi passed in once initialized.
            SydeVioUtils.runIfInitialized(callback) { callback.sendResult(0, it.version) }
    }
}
