/*
 * Runs on a tracked activity to open the requested native setting and report the outcome to the
 * optional callback. It checks the command's settings service first, and maps any exception to an
 * error code.
 */
package app.opensettings

import android.app.Activity
import errors.ErrorCode2
import activities.ActivityConsumer
import app.plugin.ResultSender
import com.rensatec.nativesettings.command.exception.NotSupportedSettingException
import com.rensatec.nativesettingsplugin.command.params.OpenSettingsParams
import settings3.SettingsLauncher

class OpenSettingsCallback<T>(
    private val command: OpenSettingsCommand,
    private val params: OpenSettingsParams?,
    private val callback: ResultSender?) : ActivityConsumer {

    /**
     * Runs on the activity that the plugin host's activity tracker hands it.
     */
    override fun accept(activity: Activity) {
        try {
            val current = command.settingsService?.current()
            // The setting opens only when the service exists and returns a current value, yet
            // success is reported in both cases.
            if (current != null) {
                SettingsLauncher.openSetting(activity, params!!.setting)
            }
            callback?.success()
        } catch (throwable: Throwable) {
            // A null params makes params!! throw, which falls into the default-error branch.
            when(throwable) {
                is IllegalArgumentException -> callback?.error(ErrorCode2.ErrorMalformedParam)
                is NotSupportedSettingException -> callback?.error(ErrorCode2.ErrorNotSupported)
                else -> callback?.error(ErrorCode2.ErrorDefault)
            }
        }
    }
}
