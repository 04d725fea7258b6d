/*
 * Sends the application version as a JSONObject made via gson, or ErrorDefault when the app info
 * service returns no version.
 */
package app.deviceinfo2

import app.command.DeviceCheckCommand
import errors.ErrorCode2
import app.plugin.ResultSender
import app.runner.CommandRunner
import org.json.JSONObject

class VersionCommand(
    commandClass: Class<*>,
    id: Int
) : DeviceCheckCommand<Void>(commandClass, id) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            it.appInfo.getApplicationVersion()?.let { version ->
                callback.sendResult(
                    0,
                    JSONObject(gson.toJson(version))
                )
                // Returning here keeps the error call below from following a successful send.
                return@sendCommand
            }
            callback.error(ErrorCode2.ErrorDefault)
        }
    }
}
