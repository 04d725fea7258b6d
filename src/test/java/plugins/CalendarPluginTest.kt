package plugins

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import app.calendar3.CalendarPlugin
import app.cells.host.CellsHost
import app.webplugin.ProviderRegistry
import com.rensatec.cells.pluginkit.permission.PermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import web.bridge.JsMessageBridge

/**
 * The calendar plugin as AppBootstrap registers it ("Calendar", made on the first request with the
 * app's content resolver), reached by a page's request through the Cells host's web view bridge:
 * its commands ask for the calendar permissions, then read and write the device's calendar provider
 * (a small SQLite provider here, under the calendar's authority).
 */
@RunWith(RobolectricTestRunner::class)
class CalendarPluginTest {

    /** The device's calendar provider: its calendars and events tables, as CalendarContract names the columns. */
    class DeviceCalendars : ContentProvider() {
        private lateinit var db: SQLiteDatabase

        override fun onCreate(): Boolean {
            db = SQLiteDatabase.create(null)
            db.execSQL("CREATE TABLE calendars (_id INTEGER PRIMARY KEY, calendar_displayName TEXT, account_name TEXT, account_type TEXT, ownerAccount TEXT, calendar_access_level INTEGER)")
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER, organizer TEXT, title TEXT, eventLocation TEXT, description TEXT, displayColor INTEGER, dtstart INTEGER, dtend INTEGER, eventTimezone TEXT, eventEndTimezone TEXT, duration TEXT, allDay INTEGER DEFAULT 0)")
            return true
        }

        private fun table(uri: Uri) = uri.pathSegments[0]

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?) =
            db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder)

        override fun insert(uri: Uri, values: ContentValues?) = ContentUris.withAppendedId(uri, db.insert(table(uri), null, values))

        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) =
            db.update(table(uri), values, selection, selectionArgs)

        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = db.delete(table(uri), selection, selectionArgs)

        override fun getType(uri: Uri): String? = null
    }

    private val app = RuntimeEnvironment.getApplication()
    private val calendars = Robolectric.setupContentProvider(DeviceCalendars::class.java, CalendarContract.AUTHORITY)
    private val host = CellsHost(CellsHost.Builder().apply {
        application = app
        pluginMap = ProviderRegistry().apply {
            register("Calendar") { CalendarPlugin(app.contentResolver) }
        }
    })
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val webView = host.webView!!
    private val bridge = shadowOf(webView).getJavascriptInterface("PluginBridge") as JsMessageBridge<*>

    /** Posts the page's request, grants the permissions asked for when [grant], and gives the answer to the page. */
    private fun post(action: String, params: String, grant: Boolean = true): String {
        bridge.postMessage("""{"id":"Calendar","action":"$action","params":$params,"callbackId":"$action"}""")
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, request.component?.className)
        val asked = request.getStringArrayExtra("permissions")!!
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        Robolectric.buildActivity(PermissionActivity::class.java, request).setup().get()
            .onRequestPermissionsResult(4726, asked, IntArray(asked.size) { result })
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(webView).lastEvaluatedJavascript
            .removePrefix("javascript:window.CellsNativePlugins.pluginManager.pluginResponse('$action', ").removeSuffix(")")
    }

    private fun addCalendar(accessLevel: Int) = calendars.insert(CalendarContract.Calendars.CONTENT_URI, ContentValues().apply {
        put("calendar_displayName", "Personal"); put("account_name", "ana@example.com"); put("account_type", "com.google")
        put("ownerAccount", "ana@example.com"); put("calendar_access_level", accessLevel)
    })

    @Test
    fun anEventAddedByThePageIsFoundMovedAndDeleted() {
        addCalendar(CalendarContract.Calendars.CAL_ACCESS_OWNER)
        assertEquals(
            """{"status":0,"payload":[{"identifier":1,"displayName":"Personal","accountName":"ana@example.com","accountType":"com.google","owner":"ana@example.com"}]}""",
            post("getcalendars", "null"),
        )

        val added = post("addevent", """{"title":"Cita","notes":"Sucursal","startDate":1700000000,"endDate":1700003600,"timezone":"Europe/Madrid","location":"Centro"}""")
        assertEquals("""{"status":0,"payload":{"eventIdentifier":"1"}}""", added)
        calendars.query(CalendarContract.Events.CONTENT_URI, arrayOf("calendar_id", "dtstart", "dtend", "eventTimezone"), null, null, null)!!.use {
            it.moveToFirst()
            assertEquals(listOf(1L, 1700000000000L, 1700003600000L, "Europe/Madrid"), listOf(it.getLong(0), it.getLong(1), it.getLong(2), it.getString(3)))
        }

        val found = post("getevent", """{"title":"Cita","startDate":1699990000,"endDate":1700010000}""")
        assertEquals(
            """{"status":0,"payload":"{\"eventIdentifier\":1,\"calendarId\":1,\"title\":\"Cita\",\"description\":\"Sucursal\",\"organizer\":\"\",\"location\":\"Centro\",\"color\":0,\"startDate\":1700000000000,\"endDate\":1700003600000,\"timezone\":\"Europe\/Madrid\",\"endTimezone\":\"\",\"duration\":\"\",\"allDay\":0}"}""",
            found,
        )
        assertEquals("""{"status":0,"payload":{"eventIdentifier":"1"}}""", post("modifyevent", """{"identifier":"1","startDate":1700007200,"endDate":1700010800}"""))
        assertEquals("""{"status":0,"payload":{"eventIdentifier":"1"}}""", post("deleteevent", """{"identifier":"1"}"""))
        assertEquals("""{"status":1,"payload":{"code":600,"message":"Event not found"}}""", post("getevent", """{"identifier":"1"}"""))
        assertEquals("""{"status":1,"payload":{"code":604,"message":"Event not deleted"}}""", post("deleteevent", """{"identifier":"1"}"""))
    }

    @Test
    fun refusedPermissionsBadDatesAndNoWritableCalendar() {
        assertEquals("""{"status":1,"payload":{"code":601,"message":"User has not calendars"}}""", post("getcalendars", "null"))
        addCalendar(CalendarContract.Calendars.CAL_ACCESS_READ)
        val event = """{"title":"Cita","startDate":1700000000,"endDate":1700003600,"timezone":"Europe/Madrid"}"""
        assertEquals("""{"status":1,"payload":{"code":602,"message":"Event not created"}}""", post("addevent", event))
        assertEquals("""{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""", post("addevent", """{"title":"Cita","startDate":1700003600,"endDate":1700000000}"""))
        val refused = post("addevent", event, grant = false)
        assertEquals(true, refused.startsWith("""{"status":1"""))
    }
}
