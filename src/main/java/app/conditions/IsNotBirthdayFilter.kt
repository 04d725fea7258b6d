/*
 * Passes unless the stored "user_birth_date" string satisfies isToday(). It passes when no context
 * is found.
 */
package app.conditions

import app.conditions.context.ConditionContext
import app.storage2.StorageRouter
import user.RememberedUser
import utils.isToday

class IsNotBirthdayFilter(
    val storage: StorageRouter
) : ConditionFilter() {
    override val id = "isNotBirthday"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        val context = context.findContext() ?: return true

        val value = storage.getJsonObject("user_birth_date").get("value")?.asString
        // A missing birth date passes here, the opposite of the birthday filter, where it fails.
        return value == null || !value.isToday()
    }
}
