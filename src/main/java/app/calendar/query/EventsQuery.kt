/*
 * Builds a query on the calendar Events table from optional filters. Each non-null filter adds one
 * "column = ?" clause and, in the same order, one argument, so placeholders and arguments stay
 * aligned. With no filters, both the selection and the arguments are null, so no rows are filtered
 * out.
 */
package app.calendar.query

import android.net.Uri
import android.provider.CalendarContract
import android.provider.CalendarContract.Events

class EventsQuery(
    private val id: Long? = null,
    private val title: String? = null,
    private val dtStart: Long? = null,
    private val dtEnd: Long? = null,
) : CalendarQuery {

    override fun getContentUri(): Uri = CalendarContract.Events.CONTENT_URI

    /**
     * Example: title "Standup" and dtStart 1000 give "TITLE = ? AND DTSTART = ?" with the
     * arguments ["Standup", "1000"].
     */
    override fun getSelection(): String? {
        return buildList {
            if (id != null) add("${CalendarContract.Events._ID} = ?")
            if (title != null) add("${CalendarContract.Events.TITLE} = ?")
            if (dtStart != null) add("${CalendarContract.Events.DTSTART} = ?")
            if (dtEnd != null) add("${CalendarContract.Events.DTEND} = ?")
        }.takeIf {
            it.isNotEmpty()
        }?.joinToString(
            separator = " AND ",
        )
    }

    /**
     * The order of these checks must match getSelection, or values bind to the wrong columns.
     * Numbers become decimal strings.
     */
    override fun getSelectionArgs(): Array<out String>? {
        return buildList {
            if (id != null) add("$id")
            if (title != null) add(title)
            if (dtStart != null) add("$dtStart")
            if (dtEnd != null) add("$dtEnd")
        }.takeIf {
            it.isNotEmpty()
        }?.toTypedArray()
    }

    override fun getProjection(): Array<out String> {
        return arrayOf(
            Events._ID,
            Events.CALENDAR_ID,
            Events.ORGANIZER,
            Events.TITLE,
            Events.EVENT_LOCATION,
            Events.DESCRIPTION,
            Events.EVENT_COLOR,
            Events.DTSTART,
            Events.DTEND,
            Events.EVENT_TIMEZONE,
            Events.EVENT_END_TIMEZONE,
            Events.DURATION,
            Events.ALL_DAY,
        )
    }

    /**
     * Holds no mutable state, so there is nothing to clear.
     */
    override fun reset() = Unit
}
