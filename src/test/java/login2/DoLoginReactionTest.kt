package login2

import action.ActionKey
import android.os.Looper
import androidx.activity.ComponentActivity
import app.callback.LifecyclePage
import app.cells.host.CacheRegistry
import app.cells.host.CellsHost
import app.login.model.LoginCredentials
import app.callback.ReactionRegistry
import auth.model.LoginResponse
import com.sun.net.httpserver.HttpServer
import component.ComponentContext
import java.net.InetSocketAddress
import login4.LoginManager
import loginevents.LoginViewModelEvents
import network.okhttp.OkHttpNetworkWorker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The login page's first reaction to a login asked for (LoginReaction's loginRequested chain, whose
 * page waits on the list): the login view model's private channel carries the credentials to the
 * login data manager ("component-dm-login"), which signs in at a stand-in of the bank's sign-in
 * service on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class DoLoginReactionTest {

    /** The step of LoginReaction.initComponents that compiles now, on the page builder's names. */
    class LoginRequestPage : LifecyclePage() {
        override fun initComponents() {
            createPrivateChannel("login-view-model")
                .setAction(LoginViewModelEvents.loginRequested)
                .withTag("component-dm-login")
                .withDelay(0L)
                .doReaction(DoLoginReaction())
        }
    }

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/TechArchitecture/grantingTicket/V02") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            val (code, answer) = if ("12345678" in body && "secret-pass" in body) {
                200 to """{"authenticationResponse":{"authenticationState":"OK"},"backendUserResponse":{"clientId":"C-1","clientStatus":"ACTIVE"}}"""
            } else {
                403 to """{"error-code":"160","error-message":"Wrong user or password"}"""
            }
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(code, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun `a login asked for on the login view model's channel signs the customer in through the data manager`() {
        val actions = mutableListOf<Pair<String, Any?>>()
        val manager = LoginManager(OkHttpNetworkWorker(RuntimeEnvironment.getApplication())).apply {
            listeners += object : ComponentContext.Listener {
                override fun <T> onAction(id: String, action: ActionKey<T>, data: T) {
                    actions += action.id to data
                }
            }
            setParams(
                mapOf(
                    "type" to "global",
                    "config" to mapOf(
                        "host" to "http://127.0.0.1:${server.address.port}",
                        "path" to "/TechArchitecture/grantingTicket/V02",
                        "isBackendUserRequired" to false,
                        "consumerId" to "10000001",
                        "authenticationType" to "02",
                        "idAuthenticationData" to "password",
                    ),
                ),
            )
        }
        CacheRegistry.register(manager, "component-dm-login")
        val host = CellsHost(CellsHost.Builder().apply {
            application = RuntimeEnvironment.getApplication()
            pageRegistry = ReactionRegistry().apply { addReaction("login", { LoginRequestPage() }) }
        })
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val page = host.createPage(activity, "login")!!

        page.publish("login-view-model", LoginViewModelEvents.loginRequested.id, LoginCredentials("12345678", "secret-pass"))
        val deadline = System.currentTimeMillis() + 10_000
        while (actions.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals("login-success", actions.single().first)
        assertEquals("C-1", (actions.single().second as LoginResponse).personId)
    }
}
