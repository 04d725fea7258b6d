package app.db.mapping

import android.database.Cursor
import app.calendar2.EventModel

/**
 * Maps the current row of the captured [cursor] to an [EventModel].
 * The argument passed to [invoke] is not read.
 */
class CursorRecordMapper(
    val cursor: Cursor
) : (Cursor) -> EventModel {
    /**
     * Reads from the captured cursor, so the row argument has no effect on the result.
     */
    override fun invoke(row: Cursor): EventModel {
        // Columns are read by fixed index 0..12, so the query's projection order must match; null
        // strings become empty strings.
        return EventModel(
            id = cursor.getLong(0),
            calendarId = cursor.getLong(1),
            title = cursor.getString(3) ?: "",
            description = cursor.getString(5) ?: "",
            organizer = cursor.getString(2) ?: "",
            location = cursor.getString(4) ?: "",
            color = cursor.getInt(6),
            startDate = cursor.getLong(7),
            endDate = cursor.getLong(8),
            timezone = cursor.getString(9) ?: "",
            endTimezone = cursor.getString(10) ?: "",
            duration = cursor.getString(11) ?: "",
            allDay = cursor.getInt(12)
        )
    }
}
