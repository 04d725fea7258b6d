/*
 * Sends the network operator name from the telephony service with 0 as the first argument, taking
 * the context from the network info service that the CommandRunner callback provides.
 */
package app.deviceinfo2

import android.content.Context
import android.telephony.TelephonyManager
import app.command.DeviceCheckCommand
import app.plugin.ResultSender
import app.runner.CommandRunner

class OperatorNameCommand(
    commandClass: Class<*>,
    id: Int
) : DeviceCheckCommand<Void>(commandClass, id) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            // A missing TelephonyManager yields an empty string instead of failing.
            val operatorName: String = (it.networkInfo.context
                        .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)
                        ?.let { it.networkOperatorName }
                        ?: ""
                    callback.sendResult(0, operatorName)
        }
    }
}
