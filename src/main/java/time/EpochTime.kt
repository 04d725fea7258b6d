package time

/**
 * A page's date, given in seconds since the epoch, in milliseconds as the calendar stores it.
 */
fun Long.toEpochMillis(): Long = this * 1000L
