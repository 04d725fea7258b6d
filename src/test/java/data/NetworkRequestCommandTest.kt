package data

import android.app.Application
import app.network.JsonNetworkExecutor
import app.plugin.PluginMessage
import app.plugin.ResultCallback2
import app.plugin.ResultSender
import com.google.gson.JsonParser
import com.rensatec.networkplugin.command.params.RequestParams
import com.rensatec.plugin.kit.messenger.PostMessage
import com.sun.net.httpserver.HttpServer
import httpcommand.GetCommand
import httpcommand.PostCommand
import files.FileActions
import java.net.InetSocketAddress
import network.okhttp.OkHttpNetworkWorker
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A page's network request through the HTTP commands, the JSON executor and the OkHttp client, to
 * a small server on this machine; the page gives the URL, so the test gives the server's.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkRequestCommandTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var server: HttpServer
    private val received = mutableListOf<String>()

    private val baseUrl get() = "http://127.0.0.1:${server.address.port}"

    @Before
    fun startServer() {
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
    }

    @After
    fun stopServer() = server.stop(0)

    private fun executor() = JsonNetworkExecutor(OkHttpNetworkWorker(app))

    private fun send(command: app.network4.NetworkRequestCommand, params: RequestParams): PluginMessage {
        var message: PluginMessage? = null
        command.dispatch(params, ResultSender("cb-1", object : ResultCallback2 {
            override fun fail(pluginResult: PostMessage) {}
            override fun send(callbackId: String, result: PluginMessage) {
                assertEquals("cb-1", callbackId)
                message = result
            }
        }))
        return message!!
    }

    @Test
    fun getRequestGoesOutWithItsQueryAndTheAnswerComesBack() {
        val params = RequestParams("$baseUrl/items", JsonParser.parseString("{\"page\":2}"), mapOf("Accept" to "application/json"))

        val message = send(GetCommand(executor()), params)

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
        val command = PostCommand(executor(), FileActions()).apply { mApplication = app }
        val params = RequestParams(
            "$baseUrl/login",
            JsonParser.parseString("{\"user\":\"ana\",\"pin\":\"12 34\"}"),
            mapOf("Content-Type" to "application/x-www-form-urlencoded")
        )

        val message = send(command, params)

        assertEquals(0, message.status)
        assertEquals("POST /login application/x-www-form-urlencoded user=ana&pin=12%2034", received.single())
    }

    @Test
    fun failedRequestsAnswerWithCode901AndWhatTheServerSent() {
        val failed = send(GetCommand(executor()), RequestParams("$baseUrl/fail", null))

        assertEquals(1, failed.status)
        val error = failed.payload as JSONObject
        assertEquals(901, error.getInt("code"))
        assertEquals(500, error.getInt("status"))
        assertEquals("{\"reason\":\"down\"}", error.getString("response"))
        assertEquals("$baseUrl/fail", error.getString("responseURL"))

        val port = server.address.port
        server.stop(0)
        val unreachable = send(GetCommand(executor()), RequestParams("http://127.0.0.1:$port/items", null))

        assertEquals(1, unreachable.status)
        assertEquals(901, (unreachable.payload as JSONObject).getInt("code"))
        assertEquals(0, (unreachable.payload as JSONObject).getInt("status"))
    }
}
