/*
 * Sends the name of the display's current orientation value as a string, read inside a
 * CommandRunner task each time the command is dispatched.
 */
package app.deviceinfo2

import app.plugin.ResultSender
import app.runner.CommandRunner
import app.command.DeviceCheckCommand

class ConnectionTypeCommand(type: Class<*>, mode: Int) : DeviceCheckCommand<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            val orientation = it.display.getOrientation().name

            callback.sendResult(0, orientation)
        }
    }
}
