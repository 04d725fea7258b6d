package plugins

import android.app.Activity
import app.activity.PluginComponents
import app.meltatec.MeltaTecModule
import app.meltatec.session.MeltaTecSessionManager
import app.provider.Provider
import app.util.AppUtils
import biocatchplugin.MeltaTecPlugin
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import network.okhttp.OkHttpNetworkWorker
import network2.NetworkClient
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import web.PageHarness

/**
 * The MeltaTec plugin's commands on the session manager that the app's start hands them
 * (AppBootstrap's "MeltaTecPlugin" registration: MeltaTecModule's manager into AppUtils.session),
 * called by a page through the plugin that the registration creates.
 */
@RunWith(RobolectricTestRunner::class)
class MeltaTecCommandsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val koin = koinApplication {
        androidContext(app)
        modules(module { single<NetworkClient> { OkHttpNetworkWorker(app) } }, MeltaTecModule.module)
    }
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @After
    fun close() = koin.close()

    @Test
    fun sessionCommandsRunOnTheAppsSessionManager() {
        AppUtils.session = koin.koin.get<MeltaTecSessionManager>()
        val page = PageHarness(MeltaTecPlugin(), PluginComponents().apply {
            application = app
            activityProvider = object : Provider<Activity> {
                override fun isPresent() = true

                override fun get() = activity
            }
        })

        assertEquals("""{"status":0}""", page.post("MeltaTecPlugin", "start", """{"cid":"cid","wuptUrl":"https://wup.bank.test","customerSessionId":"cs-1"}""", "s1"))
        assertEquals("""{"status":0}""", page.post("MeltaTecPlugin", "changecontext", """{"contextName":"login"}""", "c1"))
        // The customer id update needs the customer's session id.
        assertEquals("""{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""", page.post("MeltaTecPlugin", "updatecustomerid", """{"customerSessionId":" "}""", "i1"))
        val uuid = page.post("MeltaTecPlugin", "getuuid", "null", "u1")!!
        assertTrue(uuid, Regex("""\{"status":0,"payload":\{"uuidgenerated":"[0-9a-f-]{36}"}}""").matches(uuid))
    }

    @Test
    fun initSendsTheScoreCallToThePagesApiUrl() {
        AppUtils.session = koin.koin.get<MeltaTecSessionManager>()
        val bodies = mutableListOf<String>()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/api/v6/score") { exchange ->
                bodies += exchange.requestBody.readBytes().decodeToString()
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            start()
        }
        try {
            val page = PageHarness(MeltaTecPlugin(), PluginComponents().apply { application = app })
            val apiUrl = "http://localhost:${server.address.port}"
            page.post("MeltaTecPlugin", "init", """{"ApiUrl":"$apiUrl","Action":"init","UUID":"u-1","CustomerSessionID":"cs-1"}""", "n1")
            val deadline = System.currentTimeMillis() + 10_000
            while (page.answers["n1"] == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals("""{"status":0}""", page.answers["n1"])
            assertTrue(bodies.single(), bodies.single().contains("\"cs-1\""))
            // The score call needs its address and the customer's session.
            assertEquals(
                """{"status":1,"payload":{"code":1,"message":"Malformed Params"}}""",
                page.post("MeltaTecPlugin", "init", """{"ApiUrl":"$apiUrl","CustomerSessionID":""}""", "n2"),
            )
        } finally {
            server.stop(0)
        }
    }
}
