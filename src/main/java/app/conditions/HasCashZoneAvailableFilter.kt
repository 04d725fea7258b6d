/*
 * Decides a cash-zone condition from the stored "isCashZoneUser" flag, and passes without reading
 * storage when no context is found.
 */
package app.conditions

import app.conditions.context.ConditionContext
import app.storage2.StorageRouter
import user.RememberedUser

class HasCashZoneAvailableFilter(
    val storage: StorageRouter
) : ConditionFilter() {
    override val id: String
        get() = "hasCashZoneAvailable"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        if (context.findContext() == null) return true
        // A missing "value" entry reads as false, so this filter fails unless the flag is stored
        // as true.
        val isCashZoneDataAvailable = storage.getJsonObject("isCashZoneUser").get("value")?.asBoolean ?: false
        return isCashZoneDataAvailable
    }
}
