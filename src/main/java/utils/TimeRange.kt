/*
 * Checks whether this calendar's hour and minute fall between two HH:mm strings, inclusive at both
 * ends; an unparsable bound gives false.
 */
package utils

import java.util.Calendar

fun Calendar.isWithinTimeRange(start: String, end: String): Boolean {

    val startCalendar = start.parseDate("HH:mm") ?: return false
    val endCalendar = end.parseDate("HH:mm") ?: return false

    val currentHour = get(Calendar.HOUR_OF_DAY)
    val currentMinute = get(Calendar.MINUTE)
    val startHour = startCalendar.get(Calendar.HOUR_OF_DAY)
    val startMinute = startCalendar.get(Calendar.MINUTE)
    val endHour = endCalendar.get(Calendar.HOUR_OF_DAY)

    val endMinute = endCalendar.get(Calendar.MINUTE)

    val isAfterStart = currentHour > startHour || currentHour == startHour && currentMinute >= startMinute
    // E.g. for 09:00 to 17:30, 17:30 is inside, but 17:31 fails because the hours tie and the
    // minute exceeds 30.
    val isBeforeEnd = currentHour < endHour || currentHour == endHour && currentMinute <= endMinute

    return isAfterStart && isBeforeEnd
}
