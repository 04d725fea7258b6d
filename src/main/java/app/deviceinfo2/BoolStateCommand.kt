/*
 * Runs through CommandRunner and sends the hardware service's Bluetooth enabled flag to the
 * ResultSender's success method, taking no parameters.
 */
package app.deviceinfo2

import app.command.DeviceCheckCommand
import app.plugin.ResultSender
import app.runner.CommandRunner

class BoolStateCommand(
    commandClass: Class<*>,
    id: Int
) : DeviceCheckCommand<Void>(commandClass, id) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            val bluetoothState = it.hardware.isBluetoothEnabled()
            callback.success(bluetoothState)
        }
    }
}
