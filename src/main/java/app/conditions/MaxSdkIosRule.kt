/*
 * Condition rule that passes only when no context matches it, so any matching context makes it
 * fail.
 */
package app.conditions

import app.conditions.context.ConditionContext
import user.RememberedUser

class MaxSdkIosRule : ConditionFilter() {
    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        return findContext(context) == null
    }

    override val id: String
        get() = "maxSDKIOS"
}
