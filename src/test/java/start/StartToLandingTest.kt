package start

import org.junit.experimental.categories.Category
import android.content.ComponentName
import android.os.Looper
import app.cells.host.CacheRegistry
import app.web.WebBridge
import web.bridge.JsMessageBridge
import com.rensatec.ethermobilesdk.rennemex.root.service.RootService
import com.rensatec.glomohybrid.App
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rensatec.glomohybrid.ixlenia.presentation.view.IxleNiaActivity
import com.rensatec.glomohybrid.landing.presentation.LandingActivity
import com.rensatec.glomohybrid.landing.presentation.LandingState
import consent.config.Visibility
import com.rensatec.glomohybrid.splash.presentation.view.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import user.storage.RememberedUserDataSource

/**
 * The launcher after App's start, on App's own modules, for a user whom the app remembers (stored
 * through the app's own remembered-user store, which keeps its values encrypted under a key of the
 * device's key store): the splash shows them the welcome once at a new version, and then sends them
 * to the landing screen, which opens on App's modules and prints what it shows; its slide menu, once
 * the header is fetched, opens an item's page once the web content has said it is ready (the app-wide state page
 * hands its ready message to the Cells dispatcher): the web content loads it, then the web screen opens. Its own fork, as AppStartTest.
 */
@RunWith(RobolectricTestRunner::class)
@Category(OwnProcess::class)
@Config(sdk = [35], application = App::class, shadows = [AppStartTest.SignedPackage::class, AppStartTest.OwnCaller::class])
class StartToLandingTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLauncherSendsARememberedUserToTheLanding() {
        val deadline = System.currentTimeMillis() + 20_000
        while (CacheRegistry.find("component-id-cells-web-controller") == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        val remembered = GlobalContext.get().get<RememberedUserDataSource>()
        remembered.saveRememberedUser("maria", "12345678")
        assertEquals("maria", runBlocking { GlobalContext.get().get<app.user.UserDataRepository>().load() }?.username)

        val root = Robolectric.buildService(RootService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RootService::class.java), root.onBind(android.content.Intent(app, RootService::class.java)))
        // The first start at this version shows a remembered user the welcome once; the next goes to the landing.
        assertEquals("com.rensatec.glomohybrid.welcome.presentation.view.WelcomeDistributionActivity", launchSplash()?.component?.className)
        val next = launchSplash()
        assertEquals(LandingActivity::class.java.name, next?.component?.className)

        val screen = Robolectric.buildActivity(LandingActivity::class.java, next).setup()
        val landing = screen.get()
        shadowOf(Looper.getMainLooper()).idle()
        println("LandingActivity shows:")
        printViews(landing.window.decorView)
        assertTrue(landing.binding.landingHeaderContainer.childCount > 0)

        // Once its header is fetched, the landing's slide menu is the remembered user's public menu (the
        // app's menu provider and processors); an item tapped in it closes it and opens the item's page.
        val fetched = System.currentTimeMillis() + 20_000
        while (landing.viewModel.state.value !is LandingState.Ready && System.currentTimeMillis() < fetched) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        val menu = landing.binding.slideMenuView
        assertEquals(Visibility.PUBLIC, menu.state)
        val office = menu.items.single { it.route == "atmLocator" }
        // The web content (reloaded by the landing's profile load) tells the app through its bridge that it is ready,
        // and its loading page too.
        val web = shadowOf((CacheRegistry.find("component-id-cells-web-controller") as WebBridge).webView)
        val page = web.getJavascriptInterface("NativeBridge") as JsMessageBridge<*>
        page.postMessage("""{"op":"channels","payloadChannel":[{"channelName":"on-web-ready-channel"}]}""")
        page.postMessage("""{"op":"channels","payloadChannel":[{"channelName":"loading_page_ready"}]}""")
        landing.binding.toolbar.binding.menuButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(menu.isOpen())
        // Its header row shows the remembered user's name (the screen capitalises each letter: splitFilterJoin("")); its last
        // entry (log out) is hidden for a remembered user.
        val header = menu.findViewById<View>(com.rensatec.ui.component.menu.R.id.headerMenuItemView)!!
        assertEquals(View.VISIBLE, header.visibility)
        assertEquals("MARIA", header.findViewById<TextView>(com.rensatec.ui.component.menu.R.id.headerTitleTextView)?.text.toString())
        assertEquals(View.GONE, menu.findViewById<View>(com.rensatec.ui.component.menu.R.id.footerMenuItemView)?.visibility)
        // A tap on the header closes the menu; the bar's button opens it again.
        header.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, menu.isOpen())
        landing.binding.toolbar.binding.menuButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(menu.isOpen())
        val list = menu.findViewById<RecyclerView>(com.rensatec.ui.component.menu.R.id.recyclerView)!!
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (0 until list.childCount).map(list::getChildAt)
            .single { it.findViewById<TextView>(com.rensatec.ui.component.menu.R.id.textLabel)?.text == office.text }
            .performClick()
        // The screen takes the menu's intents debounced by its animation's duration (the debounce's
        // delay runs on the real clock: the screen's collector runs on the lifecycle's pausing dispatcher).
        // The page's navigation then waits for the dispatcher's debounce on the main looper's clock.
        val opened = System.currentTimeMillis() + 5_000
        while (shadowOf(landing).peekNextStartedActivity() == null && System.currentTimeMillis() < opened) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); Thread.sleep(5)
        }
        assertEquals(false, menu.isOpen())
        assertEquals("atmLocator", menu.selectedRoute)
        // The item's page is loaded in the web content, then the web screen opens on it.
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.contains("\"nav\"") && web.lastLoadedUrl.contains("atmLocator"))
        assertEquals(IxleNiaActivity::class.java.name, shadowOf(landing).nextStartedActivity?.component?.className)
        screen.pause().stop().destroy()
    }

    private fun launchSplash(): android.content.Intent? {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        val until = System.currentTimeMillis() + 20_000
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5)
        }
        return shadowOf(splash).nextStartedActivity
    }

    companion object {
        @BeforeClass @JvmStatic
        fun deviceKeyStore() = TestKeyStore.install()
    }
}
