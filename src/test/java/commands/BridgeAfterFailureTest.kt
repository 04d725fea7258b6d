package commands

import com.rensatec.glomohybrid.App
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.AppStartTest
import start.OwnProcess

/**
 * A page's message that fails in the native side (a call without its action, which the plugin
 * can't run) leaves App's Cells host bridge open: the page's next command is answered.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class BridgeAfterFailureTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFailingCommandLeavesTheNextOneAnswered() {
        val page = AppPage()
        page.post("""{"id":"ActionLauncher","params":{"value":"+34600111222"},"callbackId":"f1"}""")
        assertEquals(null, page.answer("f1", waitMs = 500))
        assertEquals("""{"status":0}""", page.ask("ActionLauncher", "opendialer", """{"value":"+34600111222"}""", "f2").toString())
    }
}
