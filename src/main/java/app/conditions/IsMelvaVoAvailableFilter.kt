/*
 * Passes when load() on the optional SuspendSource returns true, suspending for that call. Without
 * a context it passes and load() is not called.
 */
package app.conditions

import app.conditions.context.ConditionContext
import app.util.functional.SuspendSource
import user.RememberedUser

class IsMelvaVoAvailableFilter(
    val melvaVoChecker: SuspendSource<Boolean>?
) : ConditionFilter() {
    override val id: String
        get() = "isMelvaVoAvailable"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        if (context.findContext() == null) return true
        // A missing checker counts as unavailable, so the filter fails.
        return if (melvaVoChecker != null) melvaVoChecker.load() else false
    }
}
