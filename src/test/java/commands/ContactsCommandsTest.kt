package commands

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.Data
import com.rensatec.glomohybrid.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppStartTest
import start.OwnProcess

/**
 * The Contacts plugin's commands as a page asks App's Cells host: once the user lets the app read
 * the contacts, a search finds the contact with the fields the page names, and a contact is read by
 * its id; the device's contacts provider holds two contacts.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class ContactsCommandsTest {
    /** The device's contacts provider (Robolectric has none): its data rows in a SQLite table. */
    class DeviceContacts : ContentProvider() {
        private lateinit var db: SQLiteDatabase

        override fun onCreate(): Boolean {
            db = SQLiteDatabase.create(null)
            db.execSQL("CREATE TABLE data (${Data.CONTACT_ID} TEXT, ${Data.DISPLAY_NAME} TEXT, ${Data.MIMETYPE} TEXT, ${Data.DATA1} TEXT)")
            return true
        }

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            db.query("data", projection, selection, args, null, null, sort)

        override fun insert(uri: Uri, values: ContentValues?) = uri.also { db.insert("data", null, values) }
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aSearchFindsTheContact() {
        val page = AppPage()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(DeviceContacts::class.java, ContactsContract.AUTHORITY)
        fun row(id: String, name: String, kind: String, value: String) = app.contentResolver.insert(Data.CONTENT_URI, ContentValues().apply {
            put(Data.CONTACT_ID, id); put(Data.DISPLAY_NAME, name); put(Data.MIMETYPE, kind); put(Data.DATA1, value)
        })
        row("1", "Ana Ruiz", Phone.CONTENT_ITEM_TYPE, "+34600111222")
        row("1", "Ana Ruiz", Email.CONTENT_ITEM_TYPE, "ana@bank.test")
        row("2", "Luis Gil", Phone.CONTENT_ITEM_TYPE, "+34911000111")

        assertEquals(2, page.ask("Contacts", "findcontactsbysearchterm", """{"filter":"ana","fields":[]}""", "c1")!!.getJSONObject("payload").getInt("code"))
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        assertEquals(
            """{"status":0,"payload":[{"id":"1","displayName":"Ana Ruiz","phoneNumbers":["+34600111222"]}]}""",
            page.ask("Contacts", "findcontactsbysearchterm", """{"filter":"ana","fields":["displayName","phoneNumbers"]}""", "c2").toString(),
        )
        assertEquals(
            """{"status":0,"payload":{"id":"2","displayName":"Luis Gil","phoneNumbers":["+34911000111"],"emails":[]}}""",
            page.ask("Contacts", "getcontact", """{"id":"2"}""", "c3").toString(),
        )
        assertEquals(2, page.ask("Contacts", "getcontacts", "null", "c4")!!.getJSONArray("payload").length())
    }
}
