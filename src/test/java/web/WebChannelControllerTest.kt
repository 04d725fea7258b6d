package web

import actions.WebState
import android.os.Looper
import app.cells.host.CellsHost
import app.di5.WebControllerDefinition
import app.di5.WebNavigateDispatcherDefinition
import app.listeners.ValueListener
import app.listeners.notifyAll
import app.web2.notifyFlow
import app.navigate.NavigationFlowSource
import app.navigate.WebNavigateDispatcher
import app.navigate.WebLoadState
import app.webchannel.WebChannel
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.binds
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The web channel controller and the web navigation dispatcher, bound as app.di5.AppModules binds
 * them (on the Cells host's web bridge; both are the app's web-state listeners): an event that the
 * app posts waits until the web content is ready, and a navigation goes out once the web content
 * is ready and the navigator is told so (app.web2.notifyFlow), and reports the route loaded when
 * the page says so.
 */
@RunWith(RobolectricTestRunner::class)
class WebChannelControllerTest {

    @After
    fun stop() = stopKoin()

    private fun start() = startKoin {
        modules(module {
            single<WebChannel>(definition = WebControllerDefinition) binds arrayOf(ValueListener::class, WebChannel::class)
            single<NavigationFlowSource>(definition = WebNavigateDispatcherDefinition) binds arrayOf(ValueListener::class, NavigationFlowSource::class)
        })
    }.koin

    private fun CellsHost.lastScript(): String {
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(webView!!).lastLoadedUrl.orEmpty()
    }

    @Test
    fun `an event posted before the web content is ready reaches the page once it is`() {
        val host = CellsHost(CellsHost.Builder().apply { application = RuntimeEnvironment.getApplication() })
        val koin = start()

        koin.get<WebChannel>().post(mapOf("id" to "menu-accounts"), "native_click_event")
        assertFalse(host.lastScript().contains("native_click_event"))

        koin.getAll<ValueListener>().notifyAll(WebState.READY)
        val script = host.lastScript()
        assertTrue(script, script.contains("native_click_event") && script.contains("menu-accounts"))
    }

    @Test
    fun `a navigation goes out when the web content and the navigator are ready and ends when the page reports the route loaded`() {
        val host = CellsHost(CellsHost.Builder().apply { application = RuntimeEnvironment.getApplication() })
        val koin = start()
        val listeners = koin.getAll<ValueListener>()

        val loaded = runBlocking {
            val state = async { koin.get<NavigationFlowSource>().navigationFlow("accounts", true, null).first { it is WebLoadState.Loaded } }
            delay(100)
            assertFalse(host.lastScript().contains("accounts"))
            listeners.notifyAll(WebState.READY)
            delay(200)
            assertFalse(host.lastScript().contains("accounts"))
            (koin.get<NavigationFlowSource>() as WebNavigateDispatcher).notifyFlow()
            delay(200)
            val script = host.lastScript()
            assertTrue(script, script.contains("\"nav\"") && script.contains("accounts"))
            listeners.forEach { it.onMessage("accounts") }
            withTimeout(5000) { state.await() }
        }
        assertEquals(WebLoadState.Loaded("accounts"), loaded)
    }
}
