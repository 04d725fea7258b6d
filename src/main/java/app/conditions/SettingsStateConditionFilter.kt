package app.conditions

import app.conditions.context.ConditionContext
import app.landing.storage.LandingSettingsStore
import user.RememberedUser

/**
 * The "hasECommerceCards" condition: met when the landing's stored e-commerce settings say that
 * the user has cards.
 */
class SettingsStateConditionFilter(
    val settingsStore: LandingSettingsStore
) : ConditionFilter() {
    override val id: String
        get() = "hasECommerceCards"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        context.findContext() ?: return true
        return settingsStore.getLandingSettings().eCommerce.hasCards
    }
}
