package web

import actions.WebState
import android.os.Bundle
import android.os.Looper
import androidx.activity.ComponentActivity
import app.callback.ReactionRegistry
import app.cells.host.CellsHost
import app.di5.ConfigSource
import app.di5.ScreenStateFactory
import app.di5.WebNavigateDispatcherDefinition
import app.di6.InitializerFactory
import app.listeners.ValueListener
import app.navigate.NavigationFlowSource
import app.navigate.WebLoadState
import app.session.SessionState
import app.web.WebBridge
import com.rensatec.cellscore.web.data.CellsMessage
import com.rensatec.cellscore.web.data.component.ChannelMessage
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.koin.core.module.Module
import org.koin.dsl.binds
import web.bridge.JsMessageBridge
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import reporting.CrashReporter

/**
 * The app's state page ("app", AppBootstrap's ScreenStateFactory: app.web2.WebReadyReactions),
 * made by the Cells host at its start: the web content's ready message reaches every web-state
 * listener that Koin holds as READY.
 */
@RunWith(RobolectricTestRunner::class)
class WebReadyPageTest {

    private val states = ArrayList<WebState>()

    /** AppBootstrap in the part that the state page's factory reads: the Koin scope. */
    private val bootstrap = object : ConfigSource {
        override val coreConfig get() = error("not read by the state page")
        override val modules get() = error("not read by the state page")
        override val factories get() = error("not read by the state page")
        override val stateFactories get() = error("not read by the state page")
        override val extras get() = error("not read by the state page")
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** The state page "app" made by the Cells host at its start, Koin holding [listeners] beside what the page takes. */
    private fun startStatePage(listeners: Module.() -> Unit): Pair<CellsHost, ComponentActivity> {
        startKoin {
            modules(module {
                listeners()
                single<CrashReporter>(definition = InitializerFactory)
                single { SessionState() }
            })
        }
        val host = CellsHost(CellsHost.Builder().apply {
            application = RuntimeEnvironment.getApplication()
            pageRegistry = ReactionRegistry().apply { addStateReaction("app", ScreenStateFactory(bootstrap)) }
        })
        return host to Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    }

    private fun CellsHost.webReady(activity: ComponentActivity) = dispatcher.dispatch(
        activity,
        CellsMessage.withMessages("channels", arrayListOf(ChannelMessage.create(Bundle(), WebBridge.onWebReadyChannel.name)))
    )

    @Test
    fun `the web's ready message tells the web-state listeners that the web is ready`() {
        val (host, activity) = startStatePage {
            single<ValueListener> {
                object : ValueListener {
                    override fun onMessage(message: String) {}
                    override fun onValueChanged(result: WebState) { states += result }
                }
            }
        }

        host.webReady(activity)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(WebState.READY), states)
    }

    @Test
    fun `the page's loading_page_ready lets the waiting navigation of the web content go out`() {
        val (host, activity) = startStatePage {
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
            host.webReady(activity)
            delay(200)
            assertTrue(!script().contains("\"nav\""))
            (shadowOf(host.webView!!).getJavascriptInterface("NativeBridge") as JsMessageBridge<*>)
                .postMessage("""{"op":"channels","payloadChannel":[{"channelName":"loading_page_ready"}]}""")
            var sent = ""
            repeat(50) { if (!sent.contains("\"nav\"")) { delay(50); sent = script() } }
            assertTrue(sent, sent.contains("\"nav\"") && sent.contains("accounts"))
            koin.getAll<ValueListener>().forEach { it.onMessage("accounts") }
            assertEquals(WebLoadState.Loaded("accounts"), withTimeout(5000) { state.await() })
        }
    }
}
