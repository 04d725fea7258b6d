package app.deviceinfo2

import app.plugin.ResultSender
import org.json.JSONObject
import runner.CommandRunner
import web.handler.BaseWebHandler

class AppInfoCommand(type: Class<*>, mode: Int) : BaseWebHandler<Void>(type, mode) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.enqueue(mApplication) {
            // The app info is serialized with gson and sent back as a JSONObject.
            val appInfo = gson.toJson(it.appStateProvider.appInfo())

            callback.sendResult(0, JSONObject(appInfo))
        }
    }
}
