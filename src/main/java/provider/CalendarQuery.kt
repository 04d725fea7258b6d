package provider

import android.provider.CalendarContract.Calendars

/**
 * The device's calendars, in the column order that CalendarsModel is read in (id, display name,
 * account name, account type, owner): the one of [id] when given, and with [writable] only those
 * the user may add events to.
 */
class CalendarQuery(id: Long?, writable: Boolean) : QueryParams(
    Calendars.CONTENT_URI,
    arrayOf(Calendars._ID, Calendars.CALENDAR_DISPLAY_NAME, Calendars.ACCOUNT_NAME, Calendars.ACCOUNT_TYPE, Calendars.OWNER_ACCOUNT),
    listOfNotNull(
        id?.let { "${Calendars._ID} = ?" },
        if (writable) "${Calendars.CALENDAR_ACCESS_LEVEL} >= ?" else null,
    ).joinToString(" AND ").ifEmpty { null },
    listOfNotNull(id?.toString(), if (writable) Calendars.CAL_ACCESS_CONTRIBUTOR.toString() else null)
        .toTypedArray().ifEmpty { null },
    "${Calendars._ID} ASC",
)
