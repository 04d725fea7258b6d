/*
 * Reports whether the current Wi-Fi network is secure, sending a boolean on success or
 * ErrorNotAvailable when the network info gives no answer.
 */
package app.deviceinfo2

import app.plugin.ResultSender
import errors.ErrorCode2
import app.runner.CommandRunner
import app.command.DeviceCheckCommand

class AvailabilityCommand(type: Class<*>, mode: Int) : DeviceCheckCommand<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            val isWifiSecure = it.networkInfo.isWifiSecure()
            // A null means there is no answer, and it maps to the error rather than to false.
            if (isWifiSecure != null) {
                callback.success(isWifiSecure)
            } else {
                callback.error(ErrorCode2.ErrorNotAvailable)
            }
        }
    }
}
