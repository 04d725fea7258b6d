/*
 * Reports as a boolean whether the device declares the microphone system feature, using the
 * hardware component's PackageManager.
 */
package app.deviceinfo2

import android.content.pm.PackageManager
import app.plugin.ResultSender
import app.runner.CommandRunner
import app.command.DeviceCheckCommand

class MicrophoneCommand(type: Class<*>, mode: Int) : DeviceCheckCommand<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            // This only checks the declared feature, not whether the microphone is usable or
            // permission is granted.
            val hasFeature = it.hardware.context.packageManager
                .hasSystemFeature(PackageManager.FEATURE_MICROPHONE)

            callback.success(hasFeature)
        }
    }
}
