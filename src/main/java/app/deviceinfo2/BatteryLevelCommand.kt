/*
 * Reads the battery level from the hardware service handed to the CommandRunner callback and
 * passes it unchanged to the ResultSender's success method.
 */
package app.deviceinfo2

import app.command.DeviceCheckCommand
import app.plugin.ResultSender
import app.runner.CommandRunner

class BatteryLevelCommand(
    commandClass: Class<*>,
    id: Int
) : DeviceCheckCommand<Void>(commandClass, id) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            val batteryLevel = it.hardware.getBatteryLevel()
                    callback.success(batteryLevel)
        }
    }
}
