/*
 * Handles the open-settings action: it checks that a setting name is present, then has the
 * activity tracker run OpenSettingsCallback on an activity, with ErrorReportRunnable as the
 * fallback.
 */
package app.opensettings

import errors.ErrorCode2
import activity.tracker.ActivityTracker2
import app.plugin.ResultSender
import app.settingsservice.SettingsRegistry
import app.settingsservice.SettingsService
import com.rensatec.nativesettingsplugin.command.params.OpenSettingsParams
import web.handler.BaseWebHandler

/**
 * settingsService is resolved once per command instance, at construction, and is null when no
 * factory is registered.
 */
class OpenSettingsCommand : BaseWebHandler<OpenSettingsParams>(OpenSettingsParams::class.java, 0) {

    // Built from the registered factory, if one exists
    val settingsService: SettingsService? =
        (SettingsRegistry.factories[SettingsService::class] as Function0<*>?)?.invoke() as SettingsService?

    override fun dispatch(message: OpenSettingsParams?, callback: ResultSender?) {
        // A null message or an empty setting name is rejected as malformed without involving the
        // tracker.
        if (message != null && message.setting.isNotEmpty()) {
            ActivityTracker2.getInstance().withActivity(
                OpenSettingsCallback<Any>(
                    this,
                    message,
                    callback
                ),
                ErrorReportRunnable(callback)
            )
        } else {
            callback?.error(ErrorCode2.ErrorMalformedParam)
        }
    }
}
