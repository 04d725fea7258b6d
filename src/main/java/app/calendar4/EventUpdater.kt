/*
 * Moves an existing calendar event to new start and end times once calendar read and write access
 * is granted. The request dates are converted to milliseconds and written to DTSTART and DTEND of
 * the row whose _id matches the parsed id. The updated-row count decides between echoing the id
 * and EVENT_NOT_UPDATED.
 */
package app.calendar4

import android.Manifest
import android.annotation.SuppressLint
import android.content.ContentValues
import android.provider.CalendarContract
import app.calendar.CalendarEventInserter
import app.calendar3.ResponseIdentifier
import app.event.params.UpdateEventCommandParams
import calendar.CalendarEventError
import com.google.gson.Gson
import errors.ErrorCode2
import org.json.JSONObject
import util.toMillis
import web.handler.PermissionWebHandler

class EventUpdater(private val calendarRepository: CalendarEventInserter) :
    PermissionWebHandler<UpdateEventCommandParams>(
        UpdateEventCommandParams::class.java,
        2,
        *arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
    ) {

    @SuppressLint("MissingPermission")
    override fun onGranted() {
        if (data.isInvalid) {
            responder.error(ErrorCode2.ErrorMalformedParam)
            return
        }
        val id = java.lang.Long.parseLong(data.id)
        val start = data.startDate.toMillis()
        val end = data.endDate.toMillis()
        val selection = "_id = ?"
        val selectionArgs = arrayOf(id.toString())
        val updateUri = CalendarContract.Events.CONTENT_URI
        // Only the two time columns are put in the values, so the other event columns are not part
        // of this update.
        val values = ContentValues().apply {
            put(CalendarContract.Events.DTSTART, start)
            put(CalendarContract.Events.DTEND, end)
        }
        val updated = calendarRepository.contentQuery.resolver.update(updateUri, values, selection, selectionArgs)

        // Zero means no row was updated for that selection, and any count above zero counts as
        // success.
        if (updated != 0) {
            val gson = Gson()
            responder.sendResult(0, JSONObject(gson.toJson(ResponseIdentifier(data.id))))
            return
        }

        responder.error(CalendarEventError.EVENT_NOT_UPDATED)
    }
}
