/*
 * Lists the device's calendars once calendar read access is granted. It replies with a JSON array
 * of the mapped rows, or with a no-calendars error. The repository supplies the cursor, the cursor
 * helpers walk and map it row by row, and Gson serializes the list.
 */
package app.calendar4

import android.Manifest
import android.annotation.SuppressLint
import app.calendar.CalendarEventInserter
import app.db.mapping.CursorAdvancer
import app.db.mapping.CursorHasRows
import app.db.mapping.CursorRowMapper
import calendar.CalendarEventError
import com.google.gson.GsonBuilder
import org.json.JSONArray
import web.handler.PermissionWebHandler

class CalendarLister(private val calendarRepository: CalendarEventInserter) :
    PermissionWebHandler<Void>(Void::class.java, 2, *arrayOf(Manifest.permission.READ_CALENDAR)) {

    @SuppressLint("MissingPermission")
    override fun onGranted() {
        // A null cursor and a cursor without a first row both give an empty list, and `use` closes
        // the cursor in either case.
        val calendars = calendarRepository.getCalendarsCursor()?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Starts from the cursor on its first row and advances it while rows remain. Rows
                // whose mapping gives null are dropped by filterNotNull.
                generateSequence(cursor, CursorAdvancer)
                    .takeWhile(CursorHasRows)
                    .map(CursorRowMapper)
                    .filterNotNull()
                    .toList()
            } else {
                emptyList()
            }
        } ?: emptyList()

        if (calendars.isEmpty()) {
            responder.error(CalendarEventError.NO_CALENDARS_AVAILABLE)
        } else {
            // serializeNulls keeps fields without a value in the output as explicit JSON nulls.
            val gson = GsonBuilder().serializeNulls().create()
            responder.sendResult(0, JSONArray(gson.toJson(calendars)))
        }
    }
}
