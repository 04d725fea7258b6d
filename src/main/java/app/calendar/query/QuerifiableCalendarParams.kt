/*
 * Builds a query on the Calendars table, filtered by ID and the primary flag, with the selection
 * and arguments built in matching order.
 */
package app.calendar.query

import android.net.Uri
import android.provider.CalendarContract

data class QuerifiableCalendarParams(
    private val id: Long? = null,
    private val getDefaultCalendar: Boolean? = null,
) : CalendarQuery {

    override fun getContentUri(): Uri = CalendarContract.Calendars.CONTENT_URI

    /**
     * Example: id 5 and getDefaultCalendar true give "_ID = ? AND IS_PRIMARY = ?" with the
     * arguments ["5", "1"].
     */
    override fun getSelection(): String? {
        return buildList {
            if (id != null) add("${CalendarContract.Calendars._ID} = ?")
            if (getDefaultCalendar != null) add("${CalendarContract.Calendars.IS_PRIMARY} = ?")
        }.takeIf {
            it.isNotEmpty()
        }?.joinToString(
            separator = " AND ",
        )
    }

    override fun getSelectionArgs(): Array<out String>? {
        return buildList {
            if (id != null) add("$id")
            // The Boolean is sent as "1" or "0", so false selects calendars whose primary flag is
            // stored as 0.
            if (getDefaultCalendar != null) add(if (getDefaultCalendar) "1" else "0")
        }.takeIf {
            it.isNotEmpty()
        }?.toTypedArray()
    }

    override fun getProjection(): Array<out String> {
        return arrayOf(
            CalendarContract.Calendars._ID,
            CalendarContract.Calendars.CALENDAR_DISPLAY_NAME,
            CalendarContract.Calendars.ACCOUNT_NAME,
            CalendarContract.Calendars.ACCOUNT_TYPE,
            CalendarContract.Calendars.OWNER_ACCOUNT
        )
    }

    /**
     * No state to clear.
     */
    override fun reset() = Unit
}
