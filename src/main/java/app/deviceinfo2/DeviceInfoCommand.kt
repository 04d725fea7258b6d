package app.deviceinfo2

import app.plugin.ResultSender
import org.json.JSONObject
import runner.CommandRunner
import web.handler.BaseWebHandler

class DeviceInfoCommand(type: Class<*>, mode: Int) : BaseWebHandler<Void>(type, mode) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.enqueue(mApplication) {
            // The device info is converted to JSON with gson, so its field names become the keys
            // sent.
            val deviceInfoJson = gson.toJson(it.deviceInfoProvider.deviceInfo())
            callback.sendResult(0, JSONObject(deviceInfoJson))
        }
    }
}
