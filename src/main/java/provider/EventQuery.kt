package provider

import android.provider.CalendarContract.Events

/**
 * Calendar events, in the column order that CursorRecordMapper reads: the one of [id] when given,
 * otherwise those titled [title] that start within [start]..[end] (epoch milliseconds).
 */
class EventQuery(id: Long?, title: String?, start: Long?, end: Long?) : QueryParams(
    Events.CONTENT_URI,
    arrayOf(
        Events._ID, Events.CALENDAR_ID, Events.ORGANIZER, Events.TITLE, Events.EVENT_LOCATION,
        Events.DESCRIPTION, Events.DISPLAY_COLOR, Events.DTSTART, Events.DTEND, Events.EVENT_TIMEZONE,
        Events.EVENT_END_TIMEZONE, Events.DURATION, Events.ALL_DAY,
    ),
    if (id != null) "${Events._ID} = ?" else "${Events.TITLE} = ? AND ${Events.DTSTART} >= ? AND ${Events.DTSTART} <= ?",
    if (id != null) arrayOf(id.toString()) else arrayOf(title.orEmpty(), (start ?: 0L).toString(), (end ?: Long.MAX_VALUE).toString()),
    "${Events.DTSTART} ASC",
)
