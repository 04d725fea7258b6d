package start

import android.os.Looper
import app.cells.host.CacheRegistry
import app.web.WebBridge
import com.rensatec.glomohybrid.App
import com.rensatec.glomohybrid.ixlenia.R
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.experimental.categories.Category
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * From App's start, on App's own modules: the splash sends a new user to the welcome, whose "Log in"
 * opens the private web screen (IxleNiaActivity); the screen opens with its page (the ixlenia page's
 * file feature takes the file exporter and the receipts store from App's modules) and shows the web content.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class WelcomeLoginTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theWelcomesLogInOpensTheWebScreen() {
        awaitAppStart(app)
        val next = launchSplash(app)
        assertEquals(WelcomeDistributionActivity::class.java.name, next?.component?.className)
        val welcome = Robolectric.buildActivity(WelcomeDistributionActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        welcome.binding.welcomeTopButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val login = shadowOf(welcome).nextStartedActivity
        assertEquals(IxleNiaActivity::class.java.name, login?.component?.className)
        val screen = Robolectric.buildActivity(IxleNiaActivity::class.java, login).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(screen.isFinishing)
        val web = (CacheRegistry.find("component-id-cells-web-controller") as WebBridge).webView
        assertEquals(screen.findViewById(R.id.webview), web.parent)
    }
}
