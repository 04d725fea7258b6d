package app.deviceinfo2

import app.plugin.ResultSender
import app.runner.CommandRunner
import org.json.JSONObject
import app.command.DeviceCheckCommand

class LanguageInfoHandler(
    cls: Class<*>,
    logTag: Int,
) : DeviceCheckCommand<Void>(
        cls,
        logTag,
    ) {
    override fun dispatch(
        params: Void?,
        callback: ResultSender,
    ) {
        CommandRunner.sendCommand(mApplication) { services ->
            val b = JSONObject(gson.toJson(services.locale.language))
            callback.sendResult(
                0,
                b,
            )
        }
    }
}
