/*
 * Parses a string into a Date with the given pattern and default locale, throwing ParseException
 * on mismatch.
 */
package app.util2

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun String.parseDate(pattern: String): Date {
    val sdf = SimpleDateFormat(pattern, Locale.getDefault())
    return sdf.parse(this)!!
}
