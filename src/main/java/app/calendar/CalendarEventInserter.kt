/*
 * Reads and writes the device calendar through a ContentResolver, sending every query through
 * ContentQuery with CalendarQuery or EventQuery parameters. insertEvent queries CalendarQuery with
 * its flag set and maps only the first calendar row to an entity. It then builds the event's
 * ContentValues for that calendar id and inserts them at the events content URI.
 */
package app.calendar

import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.provider.CalendarContract
import app.db.mapping.CursorEntityMapper
import provider.CalendarQuery
import provider.ContentEntity
import provider.EventQuery
import time.toEpochMillis

class CalendarEventInserter constructor(
    resolver: ContentResolver,
) {
    internal val contentQuery = ContentQuery<ContentEntity>(resolver)

    /** The device's calendars (CalendarQuery's columns), or null when the provider gives none. */
    fun getCalendarsCursor(): Cursor? = contentQuery.query(CalendarQuery(null, false))

    /** The event of [id], or else those titled [title] starting within [start]..[end] (milliseconds). */
    fun getEventCursor(id: Long?, title: String?, start: Long?, end: Long?): Cursor? =
        contentQuery.query(EventQuery(id, title, start, end))

    /**
     * Returns the new event's id, read from the inserted row's URI: a URI ending in 42 yields 42.
     * It returns null when the calendar query gives no cursor or no rows, or when the insert
     * returns no URI.
     */
    fun insertEvent(
        title: String,
        description: String?,
        startMillis: Long,
        endMillis: Long,
        timeZone: String,
        location: String?,
    ): Int? {
        return contentQuery
            .query(CalendarQuery(null, true))
            ?.use { cursor -> cursor.takeIf { it.moveToFirst() }?.let(CursorEntityMapper) }
            ?.let { calendar ->
                ContentValues().apply {
                    put(CalendarContract.Events.TITLE, title)
                    put(CalendarContract.Events.CALENDAR_ID, calendar.id)
                    put(CalendarContract.Events.DTSTART, startMillis.toEpochMillis())
                    put(CalendarContract.Events.DTEND, endMillis.toEpochMillis())
                    put(CalendarContract.Events.EVENT_TIMEZONE, timeZone)
                    // Description and location are added only when they are non-null, so absent
                    // values leave those columns out of the insert.
                    description?.let { put(CalendarContract.Events.DESCRIPTION, it) }
                    location?.let { put(CalendarContract.Events.EVENT_LOCATION, it) }
                }.let {
                    contentQuery.resolver
                        .insert(CalendarContract.Events.CONTENT_URI, it)
                        ?.lastPathSegment
                        ?.toInt()
                }
            }
    }
}
