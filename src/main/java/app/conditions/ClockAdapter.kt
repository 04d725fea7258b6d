package app.conditions

import app.conditions.context.ConditionContext
import app.util2.CurrentDateProvider
import app.util2.SyncDecision
import user.RememberedUser
import utils.compareToDate

/** The "minDate:yyyy-MM-dd" condition, MaxDateRule's counterpart: met from that date on. */
class ClockAdapter : ConditionFilter() {
    override val id: String
        get() = "minDate"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        val matchedContext = findContext(context) ?: return true
        // A missing or unparsable date fails the condition, as in MaxDateRule.
        val minDateString = matchedContext.conditions?.firstOrNull { it.contains(id) }
            ?.split(":")?.getOrNull(1)
        return minDateString?.compareToDate(CurrentDateProvider.getCurrentDate())
            ?.let { it != SyncDecision.HIGHER } ?: false
    }
}
