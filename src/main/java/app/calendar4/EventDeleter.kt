/*
 * Deletes one calendar event by id once calendar read and write access is granted. The request id
 * is parsed as a number and matched against the events table through the repository's content
 * resolver. A nonzero deleted-row count echoes the id back, and zero gives EVENT_NOT_DELETED.
 */
package app.calendar4

import android.Manifest
import android.annotation.SuppressLint
import android.provider.CalendarContract
import app.calendar.CalendarEventInserter
import app.calendar3.ResponseIdentifier
import app.event.params.DeleteCommandParams
import calendar.CalendarEventError
import com.google.gson.Gson
import errors.ErrorCode2
import org.json.JSONObject
import web.handler.PermissionWebHandler

class EventDeleter(private  val calendarRepository: CalendarEventInserter) :
    PermissionWebHandler<DeleteCommandParams>(
        DeleteCommandParams::class.java,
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

        // Parsing and then converting back to a string normalizes the id, so "007" becomes "7" in
        // the selection. The response still echoes data.id exactly as given.
        val id = java.lang.Long.parseLong(data.id)
        // The id is bound as a selection argument rather than written into the selection text.
        val selection = "_id = ?"
        val selectionArgs = arrayOf(id.toString())
        val deleteUri = CalendarContract.Events.CONTENT_URI
        val deleted = calendarRepository.contentQuery.resolver.delete(deleteUri, selection, selectionArgs)
        if (deleted != 0) {
            val gson = Gson()
            responder.sendResult(0, JSONObject(gson.toJson(ResponseIdentifier(data.id))))
            return
        }
        responder.error(CalendarEventError.EVENT_NOT_DELETED)
    }
}
