/*
 * Looks up a single calendar event and returns it as JSON once read access is granted. A nonempty
 * title searches by title between the start and end dates converted to milliseconds. Otherwise the
 * numeric id is used. Only the first row is mapped, and a missing cursor or an empty result gives
 * EVENT_NOT_FOUND.
 */
package app.calendar4

import android.Manifest
import android.annotation.SuppressLint
import app.calendar.CalendarEventInserter
import app.db.mapping.CursorRecordMapper
import app.event.params.GetEventCommandParams
import calendar.CalendarEventError
import com.google.gson.GsonBuilder
import errors.ErrorCode2
import util.toMillis
import web.handler.PermissionWebHandler

class EventFinder(private val calendarRepository: CalendarEventInserter) :
    PermissionWebHandler<GetEventCommandParams>(
        GetEventCommandParams::class.java,
        2,
        *arrayOf(Manifest.permission.READ_CALENDAR)
    ) {

    @SuppressLint("MissingPermission")
    override fun onGranted() {
        if (data.isInvalid) {
            responder.error(ErrorCode2.ErrorMalformedParam)
            return
        }

        // With a title the id is ignored, and with an empty title no dates are passed.
        val event = if (data.title.length > 0) {
            calendarRepository.getEventCursor(null, data.title, data.startDate.toMillis(), data.endDate.toMillis())
        } else {
            calendarRepository.getEventCursor((data.id).toLong(), null, null, null)
        }?.use { cursor ->
            if (cursor.moveToFirst()) {
                // Rows after the first are never read, so several title matches yield just the
                // first row in the cursor's order.
                CursorRecordMapper(cursor).invoke(cursor)
            } else {
                null
            }
        }
        if (event != null) {
            val gson = GsonBuilder().create()
            responder.sendResult(0, gson.toJson(event))
            return
        }
        responder.error(CalendarEventError.EVENT_NOT_FOUND)
    }
}
