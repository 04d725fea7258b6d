package web

import android.os.Looper
import app.cells.host.CellsHost
import app.di5.WebControllerDefinition
import app.di5.WebNavigateDispatcherDefinition
import app.webchannel.WebChannel
import app.di6.InitializerFactory
import app.listeners.ValueListener
import app.navigate.NavigationFlowSource
import app.navigate.WebLoadState
import app.session.SessionState
import app.web.WebBridge
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.koin.core.module.Module
import org.koin.dsl.binds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import reporting.CrashReporter

/**
 * The app's state page ("app", AppBootstrap's ScreenStateFactory: app.web2.WebReadyReactions),
 * made by the Cells host at its start: the web content's ready message, posted through its bridge with
 * no screen open, goes on to the Cells dispatcher and reaches the web-state listeners that Koin holds as READY:
 * the web channel controller lets out what the app posted before (app.di5.AppModules' bindings).
 */
@RunWith(RobolectricTestRunner::class)
class WebReadyPageTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The state page "app" made by the Cells host at its start, Koin holding [listeners] beside what the page takes. */
    private fun startStatePage(listeners: Module.() -> Unit): CellsHost {
        startKoin {
            modules(module {
                listeners()
                single<CrashReporter>(definition = InitializerFactory)
                single { SessionState() }
            })
        }
        return hostWithStatePage()
    }

    @Test
    fun `an event that the app posts before the web content is ready reaches the page once the page says it is`() {
        val host = startStatePage {
            single<WebChannel>(definition = WebControllerDefinition) binds arrayOf(ValueListener::class, WebChannel::class)
        }
        fun script(): String {
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(host.webView!!).lastLoadedUrl.orEmpty()
        }

        GlobalContext.get().get<WebChannel>().post(mapOf("id" to "menu-accounts"), "native_click_event")
        assertFalse(script().contains("native_click_event"))

        host.webReady()
        val script = script()
        assertTrue(script, script.contains("native_click_event") && script.contains("menu-accounts"))
    }

    @Test
    fun `the page's loading_page_ready lets the waiting navigation of the web content go out`() {
        val host = startStatePage {
            single<NavigationFlowSource>(definition = WebNavigateDispatcherDefinition) binds arrayOf(ValueListener::class, NavigationFlowSource::class)
        }
        val koin = GlobalContext.get()
        fun script(): String {
            shadowOf(Looper.getMainLooper()).idle()
            return shadowOf(host.webView!!).lastLoadedUrl.orEmpty()
        }

        runBlocking {
            val state = async { koin.get<NavigationFlowSource>().navigationFlow("accounts", true, null).first { it is WebLoadState.Loaded } }
            delay(100)
            host.webReady()
            delay(200)
            assertTrue(!script().contains("\"nav\""))
            host.pagePosts("loading_page_ready")
            var sent = ""
            repeat(50) { if (!sent.contains("\"nav\"")) { delay(50); sent = script() } }
            assertTrue(sent, sent.contains("\"nav\"") && sent.contains("accounts"))
            koin.getAll<ValueListener>().forEach { it.onMessage("accounts") }
            assertEquals(WebLoadState.Loaded("accounts"), withTimeout(5000) { state.await() })
        }
    }
}
