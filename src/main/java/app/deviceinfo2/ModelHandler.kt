/*
 * A device check command that reports the hardware model as a result with code 0.
 */
package app.deviceinfo2

import app.plugin.ResultSender
import app.runner.CommandRunner
import app.command.DeviceCheckCommand

class ModelHandler(
    cls: Class<*>,
    mode: Int,
) : DeviceCheckCommand<Void>(
        cls,
        mode,
    ) {
    override fun dispatch(
        params: Void?,
        callback: ResultSender,
    ) {
        // The callback runs only after the command runner supplies the services, never directly in
        // dispatch.
        CommandRunner.sendCommand(mApplication) { services ->
            callback.sendResult(
                0,
                services.hardware.model,
            )
        }
    }
}
