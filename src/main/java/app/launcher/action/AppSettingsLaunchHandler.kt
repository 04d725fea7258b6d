/*
 * Asks the launcher to open the settings for the package id in the parameters; its Boolean answer
 * becomes success or the default error in dispatch.
 */
package app.launcher.action

import app.params.ParamFilter
import app.launcher2.IntentLauncher
import com.rensatec.actionlauncher.plugin.params.AppSettingsParams

internal class AppSettingsLaunchHandler(clazz: Class<AppSettingsParams>,
                                        launcher: IntentLauncher,
                                        filter: ParamFilter<AppSettingsParams>)
    : LaunchActionHandler<AppSettingsParams>(clazz, launcher, filter) {

    /**
     * A null packageId throws here, so no callback is sent at all.
     */
    override fun canHandle(params: AppSettingsParams) =
            launcher.openAppSettings(params.packageId!!)
}
