/*
 * Serializes the storage object from the storage service with gson and sends it as a JSONObject.
 */
package app.deviceinfo2

import app.plugin.ResultSender
import org.json.JSONObject
import app.runner.CommandRunner
import app.command.DeviceCheckCommand

class DeviceInfoCommand(type: Class<*>, mode: Int) : DeviceCheckCommand<Void>(type, mode) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            // The JSON string is reparsed, so the callback receives a JSONObject rather than a raw
            // string.
            val storageJson = gson.toJson(it.storage.getStorage())
            callback.sendResult(0, JSONObject(storageJson))
        }
    }
}
