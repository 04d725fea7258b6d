/*
 * Opens the system location-source settings screen from the bridge's current activity, reporting
 * success as soon as the intent starts rather than when the user returns.
 */
package app.geolocation.command

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import web.handler.BaseWebHandler
import app.plugin.ResultSender
import errors.ErrorCode2

internal class OpenLocationSettingsCommand(
    type: Class<Void>,
    options: Int,
) : BaseWebHandler<Void>(type, options) {
    override fun dispatch(params: Void?, callback: ResultSender) {
        val currentActivity = bridge.activityProvider
        when {
            // A null provider, or one with no activity present, fails with the default error and
            // starts nothing.
            currentActivity?.isPresent != true -> callback.error(ErrorCode2.ErrorDefault)
            else -> {
                val activity = currentActivity.get() as Activity
                val locationSourceSettingsIntent =
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                activity.startActivity(locationSourceSettingsIntent)
                callback.success()
            }
        }
    }
}
