package ixlenia

import android.os.Looper
import app.cells.host.CacheRegistry
import app.web.WebBridge
import com.rensatec.glomohybrid.App
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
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
import start.awaitAppStart
import start.launchSplash
import start.postFromPage

/**
 * From App's start the welcome's "Log in" opens the web screen; its web content tells the app through the
 * bridge that it is ready and that its app starts on a page (global_native_app_start_ready): the web
 * screen's tracker completes on the app-ready action and the page's start route loads in the web content.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class WebScreenStartPageTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun thePagesReadyMessageOpensItsStartPage() {
        val app = RuntimeEnvironment.getApplication()
        awaitAppStart(app)
        val welcome = Robolectric.buildActivity(WelcomeDistributionActivity::class.java, launchSplash(app)).setup().get()
        welcome.binding.welcomeTopButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        Robolectric.buildActivity(IxleNiaActivity::class.java, shadowOf(welcome).nextStartedActivity).setup()

        postFromPage(WebBridge.onWebReadyChannel.name)
        postFromPage("loading_page_ready")
        postFromPage("global_native_app_start_ready", """{"page":"cards"}""")
        val web = shadowOf((CacheRegistry.find("component-id-cells-web-controller") as WebBridge).webView)
        val until = System.currentTimeMillis() + 10_000
        while (web.lastLoadedUrl?.contains("cards") != true && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(5)
        }
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.contains("\"nav\"") && web.lastLoadedUrl.contains("cards"))
    }
}
