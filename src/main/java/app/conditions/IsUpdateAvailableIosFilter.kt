/*
 * Passes only when no context is found, so any found context makes this condition fail. It takes
 * no constructor input.
 */
package app.conditions

import app.conditions.context.ConditionContext
import user.RememberedUser

class IsUpdateAvailableIosFilter : ConditionFilter() {
    override val id = "isUpdateAvailableIOS"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        val context = context.findContext()

        return context == null
    }
}
