/*
 * Sends a boolean from KeyguardManager telling whether the keyguard is secured by a PIN, pattern
 * or password, or whether the SIM is locked.
 */
package app.deviceinfo2

import android.app.KeyguardManager
import android.content.Context
import app.plugin.ResultSender
import app.runner.CommandRunner
import app.command.DeviceCheckCommand

class KeyguardSecureCommand(type: Class<*>, mode: Int) : DeviceCheckCommand<Void>(type, mode) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            // The service is looked up from the display's context on every dispatch and is not
            // cached.
            val keyguardManager = it.display.context.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            val isDeviceSecure = keyguardManager.isKeyguardSecure
            callback.success(isDeviceSecure)
        }
    }
}
