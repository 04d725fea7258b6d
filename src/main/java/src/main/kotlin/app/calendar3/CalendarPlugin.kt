package app.calendar3

import action.Action2
import android.content.ContentResolver
import app.calendar.CalendarEventInserter
import calendaraction.CalendarAction
import plugin.Plugin

/**
 * The resolver is passed to each inserter that createAction builds.
 */
class CalendarPlugin(val resolver: ContentResolver) : Plugin() {
    override fun pluginName() = "Calendar"
    /**
     * Each call builds a new action around a new inserter.
     */
    override fun createAction(): Action2 {
        return CalendarAction(CalendarEventInserter(resolver))
    }
}
