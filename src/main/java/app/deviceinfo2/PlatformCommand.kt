/*
 * Serializes the system platform value with gson and sends it as a JSONObject, so the value must
 * serialize to a JSON object, since the JSONObject constructor throws on arrays or primitives.
 */
package app.deviceinfo2

import app.command.DeviceCheckCommand
import app.plugin.ResultSender
import app.runner.CommandRunner
import org.json.JSONObject

class PlatformCommand(
    commandClass: Class<*>,
    id: Int
) : DeviceCheckCommand<Void>(commandClass, id) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            JSONObject(gson.toJson(it.system.platform.value)).let { result ->
                        callback.sendResult(0, result)
                    }
        }
    }
}
