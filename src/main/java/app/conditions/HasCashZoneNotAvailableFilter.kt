/*
 * Passes when the stored "isCashZoneUser" flag is not true, which is the inverse of the
 * cash-zone-available check. It also passes when no context is found.
 */
package app.conditions

import app.conditions.context.ConditionContext
import app.storage2.StorageRouter
import user.RememberedUser

class HasCashZoneNotAvailableFilter(
    val storage: StorageRouter
) : ConditionFilter() {
    override val id: String
        get() = "hasCashZoneNotAvailable"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        return if (context.findContext() != null) {
            // A missing "value" counts as false here, so absent data makes this filter pass.
            val isCashZoneDataAvailable = storage.getJsonObject("isCashZoneUser").get("value")?.asBoolean ?: false
            !isCashZoneDataAvailable
        } else true
    }
}
