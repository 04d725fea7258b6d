/*
 * Reads the device's Settings.Secure ANDROID_ID through the application context's content resolver
 * and sends it as a string inside a CommandRunner task.
 */
package app.deviceinfo2

import android.provider.Settings
import app.plugin.ResultSender
import app.runner.CommandRunner
import app.command.DeviceCheckCommand

class AndroidIdCommand(type: Class<*>, mode: Int) : DeviceCheckCommand<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            // A null lookup becomes an empty string, so the callback always gets a string.
            val deviceId = Settings.Secure.getString(
                it.system.context.applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID
            ) ?: ""
            callback.sendResult(0, deviceId)
        }
    }
}
