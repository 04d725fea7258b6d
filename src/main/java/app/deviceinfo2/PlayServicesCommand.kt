/*
 * Passes the system service's playServices result straight to the ResultSender's success method
 * inside the CommandRunner callback.
 */
package app.deviceinfo2

import app.command.DeviceCheckCommand
import app.plugin.ResultSender
import app.runner.CommandRunner

class PlayServicesCommand(
    commandClass: Class<*>,
    id: Int
) : DeviceCheckCommand<Void>(commandClass, id) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            it.system.playServices()
                        .let { result ->
                            callback.success(result)
                        }
        }
    }
}
