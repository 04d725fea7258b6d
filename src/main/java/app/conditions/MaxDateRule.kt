/*
 * Condition rule that passes when no context matches, and otherwise only when a matched context's
 * "maxDate" value is a valid date that does not compare LOWER than the current date.
 */
package app.conditions

import app.conditions.context.ConditionContext
import app.util2.CurrentDateProvider
import app.util2.SyncDecision
import user.RememberedUser
import utils.compareToDate
import utils.validateDate

class MaxDateRule : ConditionFilter() {
    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        // Without a matching context the rule passes
        val matchedContext = findContext(context) ?: return true
        // Uses the text after the first colon of the first matching entry; any text after a second
        // colon is dropped.
        val maxDateString = matchedContext.conditions?.firstOrNull { it.contains("maxDate") }
            ?.split(":")?.getOrNull(1)
        // No entry, no colon part, or a failed validateDate leaves null, so the rule fails.
        return maxDateString?.let { it.validateDate() }?.let { date ->
            date.compareToDate(CurrentDateProvider.getCurrentDate()) != SyncDecision.LOWER
        } ?: false
    }

    override val id: String
        get() = "maxDate"
}
