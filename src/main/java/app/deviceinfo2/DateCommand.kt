/*
 * Formats the current date in the default locale and sends it as a string.
 */
package app.deviceinfo2

import app.plugin.ResultSender
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.runner.CommandRunner
import app.command.DeviceCheckCommand

class DateCommand(type: Class<*>, mode: Int) : DeviceCheckCommand<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            // A new formatter is built per call, and MM and dd are zero-padded, so month 3, day 5
            // prints as year/03/05.
            val date = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date())
            callback.sendResult(0, date)
        }
    }
}
