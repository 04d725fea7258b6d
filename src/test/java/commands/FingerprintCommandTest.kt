package commands

import com.rensatec.glomohybrid.App
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppStartTest
import start.OwnProcess

/**
 * The PlusTI plugin's getfingerprint as a page asks App's Cells host, the app open on the screen its
 * launcher sends a new user to: the answer is the device fingerprint report of the page's app
 * action (the device, its network and sensors, and the report's digests).
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class FingerprintCommandTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theFingerprintOfThePagesActionIsTheAnswer() {
        val page = AppPage()
        page.openApp()
        val answer = page.ask("PlusTI", "getfingerprint", """{"appActionKey":"login"}""", "f1")!!
        assertEquals(answer.toString(), 0, answer.getInt("status"))
        val report = JSONObject(answer.getString("payload"))
        assertEquals("login", report.getJSONObject("General").getString("appAction"))
        assertEquals("Android", report.getJSONObject("Device").getString("deviceOs"))
        assertTrue(report.toString(), Regex("[0-9A-F]{64}").matches(report.getJSONObject("Identifiers").getString("anonymity1")))
    }
}
