/*
 * Passes when the OpenPay flag is true, and passes outright when no context is found.
 */
package app.conditions

import app.conditions.context.ConditionContext
import app.storage2.StorageRouter
import user.RememberedUser

class IsOpenPayUserFilter(
    val storage: StorageRouter
) : ConditionFilter() {
    override val id: String
        get() = "isOpenPayUser"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        if (context.findContext() == null) return true
        // The "isOpenPayUser" field in "mercurioMPOS" takes precedence. The standalone
        // "isOpenPayUser" value is used only if that field is null, and absence of both fails the
        // filter.
        return storage.getJsonObject("mercurioMPOS").get("isOpenPayUser")?.asBoolean
            ?: storage.getJsonObject("isOpenPayUser").get("value")?.asBoolean
            ?: false
    }
}
