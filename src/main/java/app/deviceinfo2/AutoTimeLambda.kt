/*
 * Reads the global auto-time setting through the context held by the service locator's time-zone
 * service, and reports whether it is enabled.
 */
package app.deviceinfo2

import android.provider.Settings
import app.plugin.ResultSender
import app.services.ServiceLocator

class AutoTimeLambda(
    private val cb: ResultSender,
) : (ServiceLocator) -> Unit {
    override fun invoke(services: ServiceLocator) {
        // The default of 0 means a missing setting reports false.
        val auto =
            Settings.Global.getInt(
                services.timeZone.context.contentResolver,
                Settings.Global.AUTO_TIME,
                0,
            )
        cb.success(auto != 0)
    }
}
