/*
 * Parses yyyy-MM-dd strings into Calendars and compares them field by field, using now when the
 * end is missing or unparsable. An unparsable start gives null or false.
 */
package utils

import app.util2.CurrentDateProvider
import app.util2.SyncDecision
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

fun String.compareToDate(endDate: String?): SyncDecision? {

    val start = parseDate("yyyy-MM-dd") ?: return null
    val end = endDate?.parseDate("yyyy-MM-dd") ?: Calendar.getInstance()

    // Year, then month, then day decide; e.g. 2024-03-05 against 2024-03-09 ties on year and
    // month, so the day gives LOWER.
    return compareField(start, end, Calendar.YEAR) ?: compareField(start, end, Calendar.MONTH)
        ?: compareField(start, end, Calendar.DAY_OF_MONTH) ?: SyncDecision.EQUALS
}

private fun compareField(startDate: Calendar, endDate: Calendar, field: Int): SyncDecision? =

    when (startDate[field].compareTo(endDate[field])) {
        -1 -> SyncDecision.LOWER
        1 -> SyncDecision.HIGHER
        else -> null
    }

fun String.isToday(): Boolean {

    val start = parseDate("yyyy-MM-dd") ?: return false
    val end = CurrentDateProvider.currentDate().parseDate("yyyy-MM-dd") ?: Calendar.getInstance()

    // Year is not compared, so the same month and day in another year also counts as today.
    val result = compareField(start, end, Calendar.MONTH) ?: compareField(start, end, Calendar.DAY_OF_MONTH)
    ?: SyncDecision.EQUALS

    return result == SyncDecision.EQUALS
}

fun String.isOlderThanDays(days: Int, endDate: String?): Boolean {

    if (days < 0) return false

    val millis = TimeUnit.DAYS.toMillis(days.toLong())

    val start = parseDate("yyyy-MM-dd") ?: return false
    val end = endDate?.parseDate("yyyy-MM-dd") ?: Calendar.getInstance()

    // E.g. days=2 needs at least 172800000 ms between the two parsed dates.
    return end.timeInMillis - start.timeInMillis >= millis
}

fun String.parseDate(format: String): Calendar? {

    val calendar = Calendar.getInstance()
    val sdf = SimpleDateFormat(format, Locale.getDefault())

    // Parse failures become null instead of throwing.
    val parsedDate = runCatching { sdf.parse(this) }.getOrNull() ?: return null

    calendar.time = parsedDate

    return calendar
}

fun String.validateDate(): String? {

    val inputSdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val parsedDate = runCatching { inputSdf.parse(this) }.getOrNull()

    // Returns the input unchanged when it parses, otherwise null.
    return if (parsedDate == null) null else this
}
