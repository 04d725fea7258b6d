/*
 * Parses date strings in a fixed pattern as UTC into epoch milliseconds.
 */
package datepicker2

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DateParser(val format: String) {

    val formatter: SimpleDateFormat = SimpleDateFormat(format, Locale.getDefault()).apply {
        // Strict parsing rejects out-of-range fields instead of rolling them over.
        isLenient = false
        timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Null or empty input gives -1; text not matching the pattern throws ParseException.
     */
    @Throws(ParseException::class)
    fun parseMillis(dateString: String?): Long = if (dateString.isNullOrEmpty()) {
        -1
    } else formatter.parse(dateString)?.time ?: -1
}
