/*
 * Formats the current time as 24-hour hours, minutes and seconds in the default locale, and sends
 * it as a string.
 */
package app.deviceinfo2

import app.plugin.ResultSender
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.runner.CommandRunner
import app.command.DeviceCheckCommand

class TimeCommand(type: Class<*>, mode: Int) : DeviceCheckCommand<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            // HH runs from 00 to 23 and is zero-padded, so 9:05:07 in the evening prints as
            // 21:05:07.
            val time = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(Date(System.currentTimeMillis()))
            callback.sendResult(0, time)
        }
    }
}
