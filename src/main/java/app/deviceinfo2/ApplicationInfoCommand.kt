/*
 * Answers a parameterless command by handing the application and the caller's ResultSender,
 * wrapped in an AutoTimeLambda, to CommandRunner.sendCommand.
 */
package app.deviceinfo2

import app.command.DeviceCheckCommand
import app.plugin.ResultSender
import app.runner.CommandRunner

class ApplicationInfoCommand(
    commandClass: Class<*>,
    id: Int
) : DeviceCheckCommand<Void>(commandClass, id) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication, AutoTimeLambda(callback))
    }
}
