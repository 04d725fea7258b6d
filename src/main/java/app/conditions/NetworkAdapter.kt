package app.conditions

import app.conditions.context.ConditionContext
import java.util.Calendar
import user.RememberedUser
import utils.parseDate

/** The "maxTime:HH:mm" condition, LocaleAdapter's counterpart: met until that time of the day. */
class NetworkAdapter : ConditionFilter() {
    override val id: String
        get() = "maxTime"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        val matchedContext = findContext(context) ?: return true
        val maxTime = matchedContext.conditions?.firstOrNull { it.startsWith("$id:") }
            ?.substringAfter(":")?.parseDate("HH:mm") ?: return false
        return minutesOf(Calendar.getInstance()) <= minutesOf(maxTime)
    }
}
