package datecallback

import java.util.Date

/**
 * Told the date that the user picked, or a failure when the picker was cancelled.
 */
typealias DatePickedCallback = (Result<Date>) -> Unit
