/*
 * Reads the screen brightness from the display service and sends it unchanged through the
 * ResultSender's success method.
 */
package app.deviceinfo2

import app.command.DeviceCheckCommand
import app.plugin.ResultSender
import app.runner.CommandRunner

class ScreenBrightnessCommand(
    commandClass: Class<*>,
    id: Int
) : DeviceCheckCommand<Void>(commandClass, id) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            val screenBrightness = it.display.getScreenBrightness()
                    callback.success(screenBrightness)
        }
    }
}
