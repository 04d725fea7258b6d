/*
 * Lists calendar event failures as ErrorCode values, each pairing a numeric code from 600 to 604
 * with a fixed message.
 */
package calendar

import errors.ErrorCode

enum class CalendarEventError(
    override val code: Int,
    override val message: String,
) : ErrorCode {
    EVENT_NOT_FOUND(600, "Event not found"),
    NO_CALENDARS_AVAILABLE(601, "User has not calendars"),
    EVENT_NOT_CREATED(602, "Event not created"),
    EVENT_NOT_UPDATED(603, "Event not updated"),
    EVENT_NOT_DELETED(604, "Event not deleted"),
}
