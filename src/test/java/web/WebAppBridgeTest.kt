package web

import android.os.Looper
import android.webkit.WebView
import app.cells.navigation.CellsMessageMapper
import app.plugin.ResultSender
import app.plugin2.PluginManager
import app.router.Router
import app.router.RouterMessageHandler
import app.webapp.viewmodel.JsBridge
import app.webapp.viewmodel.WebAppBridge
import app.webapp.viewmodel.WebAppBridge2
import app.webmessage.NavCommand
import app.webplugin.ProviderRegistry
import com.google.gson.JsonObject
import com.rensatec.plugin.kit.manager.PluginRequest
import com.rensatec.plugin.kit.manager.PluginResponse
import command.Action2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Result2
import web.handler.BaseWebHandler

/**
 * The web app's page talks to the app through the two JavaScript interfaces that WebAppBridge puts
 * on the WebView: NativeBridge carries navigation messages, which the router handler turns into
 * screen changes; PluginBridge carries plugin commands, which the plugin manager runs and whose
 * answer goes back into the page.
 */
@RunWith(RobolectricTestRunner::class)
class WebAppBridgeTest {
    private val scope = MainScope()
    private val webView = WebView(RuntimeEnvironment.getApplication())
    private val bridge = WebAppBridge(webView)

    @After
    fun tearDown() {
        scope.cancel()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun page(name: String): String.() -> Unit {
        val jsInterface = shadowOf(webView).getJavascriptInterface(name)
        return {
            when (jsInterface) {
                is JsBridge -> jsInterface.postMessage(this)
                is WebAppBridge2 -> jsInterface.postMessage(this)
            }
            idle()
        }
    }

    @Test
    fun navigationMessagesOfThePageChangeTheScreenStack() {
        val calls = ArrayList<String>()
        val router = object : Router {
            override fun navigate(route: String, params: Map<String, Any>) { calls += "navigate $route ${params.keys}" }
            override fun pop() { calls += "pop" }
            override fun clear() { calls += "clear" }
        }
        val events = ArrayList<NavCommand>()
        val handler = RouterMessageHandler(router)
        scope.launch { bridge.events.collect { events += it; handler.handle(it) } }
        idle()
        val post = page("NativeBridge")

        """{"op":"push","payload":{"page":"login","params":{"user":"ana"}}}""".post()
        """{"op":"popAndPush","payload":{"page":"webapp"}}""".post()
        """{"op":"clearAndPush","payload":{"page":"landing"}}""".post()
        """{"op":"pop"}""".post()
        assertEquals(
            listOf("navigate login [user]", "pop", "navigate webapp []", "clear", "navigate landing []", "pop"),
            calls,
        )

        """{"op":"bridgeReady"}""".post()
        """{"op":"pageLoaded","payload":{"page":"home"}}""".post()
        """{"op":"reset-channels"}""".post()
        """{"op":"unknown"}""".post()
        assertEquals(NavCommand.PopBack, events[4])
        assertEquals(NavCommand.WebPageLoaded("home"), events[5])
        assertEquals(NavCommand.Close, events[6])
        assertTrue(events[7] is NavCommand.Empty)
        assertEquals(6, calls.size)
    }

    @Test
    fun aMessageOfThePageThatIsNoJsonObjectIsSkipped() {
        val events = ArrayList<NavCommand>()
        val actions = ArrayList<String?>()
        scope.launch { bridge.events.collect { events += it } }
        scope.launch { bridge.commandRequests.collect { actions += it.actionId } }
        idle()
        val navigation = page("NativeBridge")
        val plugins = page("PluginBridge")
        // On Android an exception that nothing catches on the main thread ends the app.
        val crashes = ArrayList<Throwable>()
        val main = Thread.currentThread()
        val android = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            "ready".navigation()
            "ready".plugins()
        } finally {
            main.uncaughtExceptionHandler = android
        }
        """{"op":"pageLoaded","payload":{"page":"home"}}""".navigation()
        """{"id":"r1","pluginId":"Greeter","actionId":"greet"}""".plugins()

        assertEquals(listOf<Throwable>(), crashes)
        assertEquals(listOf<NavCommand>(NavCommand.WebPageLoaded("home")), events)
        assertEquals(listOf("greet"), actions)
    }

    class GreetHandler : BaseWebHandler<GreetHandler.Params>(Params::class.java, null) {
        class Params(val name: String?)

        override fun dispatch(param: Params, user: ResultSender) = user.success("hello ${param.name}")
    }

    class PagePlugin : plugin.Plugin() {
        override fun getName() = "Greeter"

        override fun createCommands() = Action2().apply { register("greet") { GreetHandler() } }
    }

    @Test
    fun pluginCommandOfThePageIsRunAndAnswered() {
        startKoin { modules(module { single { ProviderRegistry().apply { register("Greeter") { PagePlugin() } } } }) }
        val manager = PluginManager(RuntimeEnvironment.getApplication())
        manager.update()
        val results = ArrayList<Result2<Any?>>()
        scope.launch {
            bridge.commandRequests.collect {
                results += manager.execute(PluginRequest(it.pluginId, it.actionId, it.payload ?: JsonObject()))
            }
        }
        idle()
        val post = page("PluginBridge")

        """{"id":"r1","pluginId":"Greeter","actionId":"greet","payload":{"name":"Ana"}}""".post()
        """{"id":"r2","pluginId":"Nobody","actionId":"greet"}""".post()
        assertEquals(Result2.Success(PluginResponse("hello Ana")), results[0])
        assertEquals("""{"code":3,"message":"Not available"}""", (results[1] as Result2.Failure).exception.message)

        bridge.sendResult("r1", com.rensatec.webapp.kit.data.PluginResultDTO(0, com.google.gson.JsonPrimitive("hello Ana")))
        assertEquals(
            """javascript:window.CellsNativePlugins.pluginManager.pluginResponse('r1', {"status":0,"payload":"hello Ana"})""",
            shadowOf(webView).lastLoadedUrl,
        )
    }
}
