/*
 * Sends the name of the NFC status enum constant from the hardware service with 0 as the first
 * argument, so the caller receives the constant's name as a string.
 */
package app.deviceinfo2

import app.command.DeviceCheckCommand
import app.plugin.ResultSender
import app.runner.CommandRunner

class ProductNameCommand(
    commandClass: Class<*>,
    id: Int
) : DeviceCheckCommand<Void>(commandClass, id) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            val nfcStatus = it.hardware.getNfcStatus().name
            callback.sendResult(0, nfcStatus)
        }
    }
}
