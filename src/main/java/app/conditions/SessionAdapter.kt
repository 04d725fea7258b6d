package app.conditions

import app.conditions.context.ConditionContext
import app.util.AppUtils
import appsettings.AppSettingsRepository
import appsettings.SettingsSource
import user.RememberedUser

/** The "isNotUpdateAvailableAndroid" condition, ProfileAdapter's negation: met when no update is advised. */
class SessionAdapter(
    val settings: AppSettingsRepository
) : ConditionFilter() {
    override val id: String
        get() = "isNotUpdateAvailableAndroid"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        if (context.findContext() == null) return true
        return !AppUtils.isAboveThreshold(settings.getSettings(SettingsSource.Local))
    }
}
