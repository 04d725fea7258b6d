package app.conditions

import app.conditions.context.ConditionContext
import app.landing.storage.LandingSettingsStore
import user.RememberedUser

/**
 * The "isECommerceActive" condition: met when the landing's stored e-commerce setting is on (the
 * user's choice, else the default that the remote configuration gives), as the sections picker
 * reads it.
 */
class SettingsConditionFilter(
    val settingsStore: LandingSettingsStore
) : ConditionFilter() {
    override val id: String
        get() = "isECommerceActive"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        context.findContext() ?: return true
        val settings = settingsStore.getLandingSettings().eCommerce
        return settings.isActive ?: settings.isActiveByDefault
    }
}
