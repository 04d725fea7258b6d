/*
 * Passes when the user is not flagged as an OpenPay user. The flag is read first from the
 * "mercurioMPOS" object and then from the "isOpenPayUser" object.
 */
package app.conditions

import app.conditions.context.ConditionContext
import app.storage2.StorageRouter
import user.RememberedUser

class IsNotOpenPayUserFilter(
    val storage: StorageRouter
) : ConditionFilter() {
    override val id: String
        get() = "isNotOpenPayUser"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        if (context.findContext() == null) return true
        // The second lookup counts only when the first yields null. If both are missing the flag
        // is false, so the filter passes.
        val isOpenPayUser = storage.getJsonObject("mercurioMPOS").get("isOpenPayUser")?.asBoolean
            ?: storage.getJsonObject("isOpenPayUser").get("value")?.asBoolean
            ?: false
        return !isOpenPayUser
    }
}
