/*
 * Reports through the ResultSender whether the device's global automatic time zone setting is on,
 * reading it inside the CommandRunner callback.
 */
package app.deviceinfo2

import android.provider.Settings
import app.command.DeviceCheckCommand
import app.plugin.ResultSender
import app.runner.CommandRunner

class AutoTimeZoneCommand(
    commandClass: Class<*>,
    id: Int
) : DeviceCheckCommand<Void>(commandClass, id) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            // A missing setting falls back to 0, so only a stored value of exactly 1 reports true.
            val isAutoTimeZone = Settings.Global.getInt(
                        it.timeZone.context.applicationContext.contentResolver,
                        Settings.Global.AUTO_TIME_ZONE,
                        0
                    ) == 1
                    callback.success(isAutoTimeZone)
        }
    }
}
