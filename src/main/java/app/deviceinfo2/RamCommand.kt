/*
 * Sends the hardware RAM information as a JSONObject, built by a round trip through gson, or
 * ErrorDefault when getRam returns null.
 */
package app.deviceinfo2

import app.command.DeviceCheckCommand
import errors.ErrorCode2
import app.plugin.ResultSender
import app.runner.CommandRunner
import org.json.JSONObject

class RamCommand(
    commandClass: Class<*>,
    id: Int
) : DeviceCheckCommand<Void>(commandClass, id) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            it.hardware.getRam()?.let { res ->
                        callback.sendResult(
                            0,
                            JSONObject(gson.toJson(res))
                        )
                        // Leaving the lambda here keeps a successful call from also reporting the
                        // error below.
                        return@sendCommand
                    }
            callback.error(ErrorCode2.ErrorDefault)
        }
    }
}
