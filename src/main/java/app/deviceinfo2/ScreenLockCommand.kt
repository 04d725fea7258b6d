/*
 * Reports whether the device is secured by a PIN, pattern or password, using
 * KeyguardManager.isDeviceSecure on the system context.
 */
package app.deviceinfo2

import android.app.KeyguardManager
import android.content.Context
import app.command.DeviceCheckCommand
import app.plugin.ResultSender
import app.runner.CommandRunner

class ScreenLockCommand(
    commandClass: Class<*>,
    id: Int
) : DeviceCheckCommand<Void>(commandClass, id) {

    override fun dispatch(params: Void?, callback: ResultSender) {
        CommandRunner.sendCommand(mApplication) {
            val keyguardManager =
                        it.system.context.getSystemService(Context.KEYGUARD_SERVICE)
            // The safe cast gives false when the service is absent or is not a KeyguardManager.
            val isScreenLock = (keyguardManager as? KeyguardManager)?.isDeviceSecure ?: false
            callback.success(isScreenLock)
        }
    }
}
