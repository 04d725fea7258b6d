/*
 * Answers a parameterless request by converting the plugin's settings map through
 * CommandParamsMapper.fromMap and sending it with code 0.
 */
package app.bridge3

import app.plugin.ResultSender
import response.CommandParamsMapper
import web.handler.BaseWebHandler
import talbelia.SydeVioUtils

class DiscoverBiometricCommand(type: Class<Void>, mode: Int) : BaseWebHandler<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        // Discovery runs only once document capture is initialized.
        SydeVioUtils.runIfInitialized(callback) {
            callback.sendResult(0, CommandParamsMapper.fromMap(it.getSettings(mApplication)))
        }
    }
}
