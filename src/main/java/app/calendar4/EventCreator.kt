/*
 * Creates a calendar event from the request parameters once calendar read and write access is
 * granted. The repository inserts it first with the caller's time zone. If that zone is missing or
 * the insert returns null, it inserts again with the device's default zone. The resulting id is
 * wrapped in a ResponseIdentifier and sent as JSON.
 */
package app.calendar4

import android.Manifest
import android.annotation.SuppressLint
import app.calendar.CalendarEventInserter
import app.calendar3.ResponseIdentifier
import app.event.params.AddEventCommandParams
import calendar.CalendarEventError
import com.google.gson.Gson
import errors.ErrorCode2
import org.json.JSONObject
import java.util.TimeZone
import web.handler.PermissionWebHandler

class EventCreator(private val calendarRepository: CalendarEventInserter) :
    PermissionWebHandler<AddEventCommandParams>(
        AddEventCommandParams::class.java,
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

        // A null timezone skips this insert entirely, so result stays null and the fallback below
        // runs.
        var result = data.timezone?.let {
            calendarRepository.insertEvent (
                data.title,
                data.description,
                data.startDate,
                data.endDate,
                it,
                data.location
            )
        }

        if (result == null) {
            // This branch is also reached when a zone was supplied but the insert returned null,
            // so insertEvent can be called twice for one request.
            val tz = TimeZone.getDefault()
            result = calendarRepository.insertEvent (
                data.title,
                data.description,
                data.startDate,
                data.endDate,
                tz.getID(),
                data.location
            )
        }

        // The id is sent as a string. Only a null result after both attempts gives
        // EVENT_NOT_CREATED.
        result?.let {
            val gson = Gson()
            responder.sendResult(0, JSONObject(gson.toJson(ResponseIdentifier(it.toString()))))
            return
        } ?: responder.error(CalendarEventError.EVENT_NOT_CREATED)
    }
}
