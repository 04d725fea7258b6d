package app.timing

/**
 * A date picker's input: the date shown first, the earliest and latest dates in milliseconds, and
 * whether weekends are disabled.
 */
class Sample(
    val defaultDate: Long,
    val minDate: Long,
    val maxDate: Long,
    val disableWeekends: Boolean
)
