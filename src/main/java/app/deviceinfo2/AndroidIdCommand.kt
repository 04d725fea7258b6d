package app.deviceinfo2

import android.provider.Settings
import app.plugin.ResultSender
import runner.CommandRunner
import web.handler.BaseWebHandler

class AndroidIdCommand(type: Class<*>, mode: Int) : BaseWebHandler<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.enqueue(mApplication) {
            val deviceId = Settings.Secure.getString(
                it.deviceIdProvider.context.applicationContext.contentResolver,
                Settings.Secure.ANDROID_ID
            ) ?: ""
            callback.sendResult(0, deviceId)
        }
    }
}
