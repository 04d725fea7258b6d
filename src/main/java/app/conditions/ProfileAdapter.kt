package app.conditions

import app.conditions.context.ConditionContext
import app.util.AppUtils
import appsettings.AppSettingsRepository
import appsettings.SettingsSource
import user.RememberedUser

/**
 * The "isUpdateAvailableAndroid" condition, IsUpdateAvailableIosFilter's counterpart: met when the
 * local app settings advise a newer version than the installed one and none requires it.
 */
class ProfileAdapter(
    val settings: AppSettingsRepository
) : ConditionFilter() {
    override val id: String
        get() = "isUpdateAvailableAndroid"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        if (context.findContext() == null) return true
        return AppUtils.isAboveThreshold(settings.getSettings(SettingsSource.Local))
    }
}
