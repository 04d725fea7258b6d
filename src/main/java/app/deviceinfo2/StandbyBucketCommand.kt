package app.deviceinfo2

import app.plugin.ResultSender
import app.runner.CommandRunner
import app.command.DeviceCheckCommand

class StandbyBucketCommand(type: Class<*>, mode: Int) : DeviceCheckCommand<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            // Sends the name of the system theme as a string (the page asks for it as
            // getcurrentsystemtheme).
            val theme = it.system.systemTheme.name

            callback.sendResult(0, theme)
        }
    }
}
