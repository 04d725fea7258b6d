/*
 * Maps calendar command names to factories that build web handlers, all sharing the
 * CalendarEventInserter given to the constructor. Each create call returns a new handler, so no
 * handler state carries over between commands. Five names get their own handler class. The
 * permission request gets a default handler set up with the two calendar permissions.
 */
package calendar2

import android.Manifest
import app.calendar.CalendarEventInserter
import app.calendar4.CalendarLister
import app.calendar4.DefaultCalendarHandler
import app.calendar4.EventCreator
import app.calendar4.EventDeleter
import app.calendar4.EventFinder
import app.calendar4.EventUpdater
import app.event.params.AddEventCommandParams
import command.Action2
import command.CommandFactory
import web.handler.BaseWebHandler
import web.handler.PermissionWebHandler

class CalendarPlugin(val provider: CalendarEventInserter) : Action2() {

    /**
     * Registration runs in init, so the name table is filled as soon as the plugin is constructed.
     */
    init {
        register("addevent", object : CommandFactory {
            override fun create(): BaseWebHandler<*> {
                return EventCreator(provider)
            }
        })
        register("deleteevent", object : CommandFactory {
            override fun create(): BaseWebHandler<*> {
                return EventDeleter(provider)
            }
        })
        register("getcalendars", object : CommandFactory {
            override fun create(): BaseWebHandler<*> {
                return CalendarLister(provider)
            }
        })
        register("getevent", object : CommandFactory {
            override fun create(): BaseWebHandler<*> {
                return EventFinder(provider)
            }
        })

        register("modifyevent", object : CommandFactory {
            override fun create(): BaseWebHandler<*> {
                return EventUpdater(provider)
            }
        })
        register("requestpermission", RequestPermissionFactory)
    }

    /**
     * This is a singleton because its handler needs no provider. It types the handler with
     * AddEventCommandParams and code 0, and asks for calendar read and write access.
     */
    object RequestPermissionFactory : CommandFactory {
        override fun create(): BaseWebHandler<*> {
            val handler: PermissionWebHandler<*> =
                DefaultCalendarHandler(AddEventCommandParams::class.java, 0)
            handler.permissions =
                arrayOf(
                    Manifest.permission.READ_CALENDAR,
                    Manifest.permission.WRITE_CALENDAR
                )
            return handler
        }
    }
}
