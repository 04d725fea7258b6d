package app.deviceinfo2

import android.app.KeyguardManager
import android.content.Context
import app.plugin.ResultSender
import runner.CommandRunner
import web.handler.BaseWebHandler

/**
 * Reports whether the keyguard is secured, such as with a PIN, pattern or password.
 */
class KeyguardSecureCommand(type: Class<*>, mode: Int) : BaseWebHandler<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.enqueue(mApplication) {
            val km = it.deviceStateProvider.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val isDeviceSecure = km.isKeyguardSecure
            // A plain boolean is sent through success.
            callback.success(isDeviceSecure)
        }
    }
}
