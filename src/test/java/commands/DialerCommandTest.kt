package commands

import android.content.Intent
import com.rensatec.glomohybrid.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.AppStartTest
import start.OwnProcess

/** The page's opendialer on the ActionLauncher plugin of App's Cells host opens the dialer with the number. */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class DialerCommandTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theDialerOpensWithTheNumber() {
        val page = AppPage()
        assertEquals("""{"status":0}""", page.ask("ActionLauncher", "opendialer", """{"value":"+34600111222"}""", "d1").toString())
        val dial = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("+34600111222", dial.dataString)
        // A call without a number is refused as malformed.
        assertEquals(1, page.ask("ActionLauncher", "opendialer", """{"value":""}""", "d2")!!.getJSONObject("payload").getInt("code"))
    }
}
