package app.conditions

import app.conditions.context.ConditionContext
import java.util.Calendar
import user.RememberedUser
import utils.parseDate

/** The "minTime:HH:mm" condition, beside the date ones: met from that time of the day on. */
class LocaleAdapter : ConditionFilter() {
    override val id: String
        get() = "minTime"

    override suspend fun meetCondition(context: ConditionContext, user: RememberedUser?): Boolean {
        val matchedContext = findContext(context) ?: return true
        // A missing or unparsable time fails the condition, as a missing date fails minDate.
        val minTime = matchedContext.conditions?.firstOrNull { it.startsWith("$id:") }
            ?.substringAfter(":")?.parseDate("HH:mm") ?: return false
        return minutesOf(Calendar.getInstance()) >= minutesOf(minTime)
    }
}

/** The minutes of the calendar's time of the day. */
internal fun minutesOf(calendar: Calendar): Int = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
