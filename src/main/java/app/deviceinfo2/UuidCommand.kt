/*
 * Sends the time zone service's current UTC offset as the result of a CommandRunner task.
 */
package app.deviceinfo2

import app.plugin.ResultSender
import app.runner.CommandRunner
import app.command.DeviceCheckCommand

class UuidCommand(type: Class<*>, mode: Int) : DeviceCheckCommand<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            val utcOffset = it.timeZone.getUtcOffset()
            callback.sendResult(0, utcOffset)
        }
    }
}
