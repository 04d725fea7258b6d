package app.deviceinfo2

import android.content.pm.PackageManager
import app.plugin.ResultSender
import runner.CommandRunner
import web.handler.BaseWebHandler

/**
 * Reports whether the device declares the microphone hardware feature.
 */
class MicrophoneCommand(type: Class<*>, mode: Int) : BaseWebHandler<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.enqueue(mApplication) {
            val hasFeature = it.hardwareProvider.context.packageManager
                .hasSystemFeature(PackageManager.FEATURE_MICROPHONE)

            // Sends true or false through success rather than sendResult.
            callback.success(hasFeature)
        }
    }
}
