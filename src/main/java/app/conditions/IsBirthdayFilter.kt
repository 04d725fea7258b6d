/*
 * Passes when the stored "user_birth_date" value, read as a string, satisfies isToday(). It passes
 * outright when no context is found.
 */
package app.conditions

import app.conditions.context.ConditionContext
import app.storage2.StorageRouter
import user.RememberedUser
import utils.isToday

class IsBirthdayFilter(
    val storage: StorageRouter
) : ConditionFilter() {
    override val id: String
        get() = "isBirthday"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        val context = context.findContext() ?: return true
        // A missing birth date fails the condition rather than passing it.
        val birthdate = storage.getJsonObject("user_birth_date").get("value")?.asString ?: return false
        return birthdate.isToday()
    }
}
