package data

import android.app.Application
import app.activity.PluginComponents
import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.plugin.ResultSender
import com.rensatec.plugin.kit.messenger.PostMessage
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import network.okhttp.OkHttpNetworkWorker
import networking.NetworkPlugin
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import web.bridge.JsMessageBridge

/**
 * A page's network request goes in through the bridge's JavaScript entry point to the "Http"
 * plugin, out through the app's OkHttp client to a small server on this machine, and its answer
 * comes back under the page's callback id; the page gives the URL, so the test gives the server's.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkRequestCommandTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    private val received = mutableListOf<String>()
    private val answers = LinkedHashMap<String, PluginMessage>()
    private lateinit var bridge: JsMessageBridge<Pair<String, requests.PluginRequest>>

    private val baseUrl get() = "http://127.0.0.1:${server.address.port}"

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            received += "${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestHeaders.getFirst("Content-Type")} $body"
            val (code, answer) = if (exchange.requestURI.path == "/fail") 500 to "{\"reason\":\"down\"}" else 200 to "{\"ok\":true}"
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.responseHeaders.add("X-Trace", "t-1")
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()

        val page = object : ResultCallback2 {
            override fun fail(pluginResult: PostMessage) = Unit

            override fun send(callbackId: String, message: PluginMessage) {
                answers[callbackId] = message
            }
        }
        val plugin = NetworkPlugin(OkHttpNetworkWorker(app))
        plugin.setup(PluginComponents().apply { application = app })
        bridge = JsMessageBridge(parser.MessageParser(), false)
        bridge.sink.subscribe { (_, request) ->
            plugin.execute(request.action, request.params, ResultSender(request.callbackId, page))
        }
    }

    @After
    fun stopServer() = server.stop(0)

    private fun post(action: String, params: String, callbackId: String): PluginMessage {
        bridge.postMessage("""{"id":"Http","action":"$action","params":$params,"callbackId":"$callbackId"}""")
        return answers.getValue(callbackId)
    }

    @Test
    fun getRequestGoesOutWithItsQueryAndTheAnswerComesBack() {
        val message = post("get", """{"url":"$baseUrl/items","params":{"page":2},"headers":{"Accept":"application/json"}}""", "c1")

        assertEquals(0, message.status)
        val payload = message.payload as JSONObject
        assertEquals(200, payload.getInt("status"))
        assertEquals("{\"ok\":true}", payload.getString("response"))
        val headers = JSONObject(payload.getString("headers"))
        assertEquals("t-1", headers.keys().asSequence().first { it.equals("X-Trace", true) }.let(headers::getString))
        assertTrue(received.single(), received.single().startsWith("GET /items?page=2 "))
    }

    @Test
    fun postSendsFormFieldsWhenThePageAsksForAFormBody() {
        val message = post(
            "post",
            """{"url":"$baseUrl/login","params":{"user":"ana","pin":"12 34"},"headers":{"Content-Type":"application/x-www-form-urlencoded"}}""",
            "c2",
        )

        assertEquals(0, message.status)
        assertEquals("POST /login application/x-www-form-urlencoded user=ana&pin=12%2034", received.single())
    }

    @Test
    fun failedRequestsAnswerWithCode901AndWhatTheServerSent() {
        val failed = post("get", """{"url":"$baseUrl/fail"}""", "c3")

        assertEquals(1, failed.status)
        val error = failed.payload as JSONObject
        assertEquals(901, error.getInt("code"))
        assertEquals(500, error.getInt("status"))
        assertEquals("{\"reason\":\"down\"}", error.getString("response"))
        assertEquals("$baseUrl/fail", error.getString("responseURL"))

        val port = server.address.port
        server.stop(0)
        val unreachable = post("get", """{"url":"http://127.0.0.1:$port/items"}""", "c4")

        assertEquals(1, unreachable.status)
        assertEquals(901, (unreachable.payload as JSONObject).getInt("code"))
        assertEquals(0, (unreachable.payload as JSONObject).getInt("status"))
    }
}
