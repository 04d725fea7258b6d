/*
 * Plugin named "Calendar" whose commands are a calendar action built around an event inserter that
 * uses the given ContentResolver.
 */
package app.calendar3

import command.Action2
import android.content.ContentResolver
import app.calendar.CalendarEventInserter
import calendar2.CalendarPlugin as CalendarAction
import plugin.Plugin

class CalendarPlugin(val resolver: ContentResolver) : Plugin() {
    override fun getName() = "Calendar"
    override fun createCommands(): Action2 {
        return CalendarAction(CalendarEventInserter(resolver))
    }
}
