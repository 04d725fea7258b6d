/*
 * Serializes the system info object with gson and sends it to the callback as a JSONObject.
 */
package app.deviceinfo2

import app.plugin.ResultSender
import org.json.JSONObject
import app.runner.CommandRunner
import app.command.DeviceCheckCommand

class AppInfoCommand(type: Class<*>, mode: Int) : DeviceCheckCommand<Void>(type, mode) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            // The gson string is reparsed by JSONObject, which throws JSONException unless the
            // text is a JSON object.
            val appInfo = gson.toJson(it.system.systemInfo)

            callback.sendResult(0, JSONObject(appInfo))
        }
    }
}
