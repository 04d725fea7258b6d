/*
 * Inverse of the availability check: passes when load() on the optional SuspendSource returns
 * false. It passes without a context and without calling load().
 */
package app.conditions

import app.conditions.context.ConditionContext
import app.util.functional.SuspendSource
import user.RememberedUser

class IsMelvaVoNotAvailableFilter(
    val melvaVoChecker: SuspendSource<Boolean>?
) : ConditionFilter() {
    override val id: String
        get() = "isMelvaVoNotAvailable"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        if (context.findContext() == null) return true
        // A missing checker counts as unavailable, so this filter passes.
        return if (melvaVoChecker != null) !melvaVoChecker.load() else true
    }
}
