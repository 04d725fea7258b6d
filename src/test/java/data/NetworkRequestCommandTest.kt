package data

import android.app.Application
import app.activity.PluginComponents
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
import web.PageHarness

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
    private lateinit var page: PageHarness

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

        page = PageHarness(NetworkPlugin(OkHttpNetworkWorker(app)), PluginComponents().apply { application = app })
    }

    @After
    fun stopServer() = server.stop(0)

    private fun post(action: String, params: String, callbackId: String): JSONObject =
        JSONObject(page.post("Http", action, params, callbackId)!!)

    @Test
    fun getRequestGoesOutWithItsQueryAndTheAnswerComesBack() {
        val message = post("get", """{"url":"$baseUrl/items","params":{"page":2},"headers":{"Accept":"application/json"}}""", "c1")

        assertEquals(0, message.getInt("status"))
        val payload = message.getJSONObject("payload")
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

        assertEquals(0, message.getInt("status"))
        assertEquals("POST /login application/x-www-form-urlencoded user=ana&pin=12%2034", received.single())
    }

    @Test
    fun postWithoutParamsGoesOutWithAnEmptyBody() {
        assertEquals(0, post("post", """{"url":"$baseUrl/logout"}""", "c5").getInt("status"))
        assertEquals("POST /logout application/json ", received.single())
    }

    @Test
    fun failedRequestsAnswerWithCode901AndWhatTheServerSent() {
        val failed = post("get", """{"url":"$baseUrl/fail"}""", "c3")

        assertEquals(1, failed.getInt("status"))
        val error = failed.getJSONObject("payload")
        assertEquals(901, error.getInt("code"))
        assertEquals(500, error.getInt("status"))
        assertEquals("{\"reason\":\"down\"}", error.getString("response"))
        assertEquals("$baseUrl/fail", error.getString("responseURL"))

        val port = server.address.port
        server.stop(0)
        val unreachable = post("get", """{"url":"http://127.0.0.1:$port/items"}""", "c4")

        assertEquals(1, unreachable.getInt("status"))
        assertEquals(901, unreachable.getJSONObject("payload").getInt("code"))
        assertEquals(0, unreachable.getJSONObject("payload").getInt("status"))
    }
}
