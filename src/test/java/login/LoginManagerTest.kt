package login

import action.ActionKey
import android.os.Looper
import com.google.gson.JsonParser
import com.rensatec.component.dm.login.datamanager.model.LoginException
import com.sun.net.httpserver.HttpServer
import component.ComponentContext
import java.net.InetSocketAddress
import login4.LoginManager
import network.okhttp.OkHttpNetworkWorker
import auth.model.LoginResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The login data manager as the login page configures it ("component-dm-login" with its type and
 * config), signing in against a stand-in of the bank's sign-in service on this machine; the config's
 * host is that server.
 */
@RunWith(RobolectricTestRunner::class)
class LoginManagerTest {

    private lateinit var server: HttpServer
    private val requests = mutableListOf<String>()
    private val actions = mutableListOf<Pair<String, Any?>>()

    /** The stand-in sign-in service: one customer, 12345678 with the password "secret-pass". */
    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/TechArchitecture/grantingTicket/V02") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            requests += "${exchange.requestMethod} $body"
            val (code, answer) = when {
                exchange.requestMethod == "DELETE" -> 200 to ""
                else -> {
                    val auth = JsonParser.parseString(body).asJsonObject.getAsJsonObject("authentication")
                    val user = auth.get("userID").asString
                    val password = auth.getAsJsonArray("authenticationData")[0].asJsonObject
                        .getAsJsonArray("authenticationData")[0].asString
                    when {
                        user == "blocked" -> 403 to """{"error-code":"162","error-message":"User blocked"}"""
                        user == "expired" -> 403 to """{"error-code":"163","error-message":"Password expired"}"""
                        user == "12345678" && password == "secret-pass" ->
                            200 to """{"authenticationResponse":{"authenticationState":"OK"},"backendUserResponse":{"clientId":"C-1","clientStatus":"ACTIVE"}}"""
                        else -> 403 to """{"error-code":"160","error-message":"Wrong user or password"}"""
                    }
                }
            }
            val bytes = answer.toByteArray()
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() = server.stop(0)

    private fun manager(type: String = "global"): LoginManager =
        LoginManager(OkHttpNetworkWorker(RuntimeEnvironment.getApplication())).apply {
            listeners += object : ComponentContext.Listener {
                override fun <T> onAction(id: String, action: ActionKey<T>, data: T) {
                    actions += action.id to data
                }
            }
            setParams(loginParams(server.address.port) + ("type" to type))
        }

    /** Runs the main looper until the manager has reported [count] actions. */
    private fun awaitActions(count: Int) {
        val deadline = System.currentTimeMillis() + 10_000
        while (actions.size < count && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun customerLogsInWithUserAndPassword() {
        val manager = manager()

        manager.doLogin("12345678", "secret-pass")
        awaitActions(1)

        assertEquals("login-success", actions.single().first)
        val response = actions.single().second as LoginResponse
        assertEquals("OK", response.authenticationState)
        assertEquals("C-1", response.personId)
        assertEquals("ACTIVE", response.clientStatus)
        val sent = JsonParser.parseString(requests.single().removePrefix("POST ")).asJsonObject
        assertEquals("10000001", sent.getAsJsonObject("authentication").get("consumerID").asString)
    }

    @Test
    fun refusalsOfTheServiceComeBackAsLoginErrorsOfTheirKind() {
        val manager = manager()

        manager.doLogin("12345678", "wrong-pass")
        manager.doLogin("blocked", "secret-pass")
        manager.doLogin("expired", "secret-pass")
        awaitActions(3)

        val errors = actions.map { (id, data) ->
            assertEquals("login-error", id)
            data as LoginException
        }
        assertEquals(listOf(403, 403, 403), errors.map { it.statusCode })
        assertEquals(
            setOf(
                LoginException.ErrorType.INVALID_CREDENTIALS,
                LoginException.ErrorType.BLOCKED_USER,
                LoginException.ErrorType.EXPIRED_CREDENTIALS,
            ),
            errors.map { it.type }.toSet(),
        )
    }

    @Test
    fun anAsoIdWithAWrongControlLetterOrBlankIsRefusedAsInvalidCredentials() {
        val manager = manager(type = "aso")

        // 12345678's control letter is Z.
        manager.doLogin("12345678A", "secret-pass")
        manager.doLogin(" ", "secret-pass")
        awaitActions(2)

        assertEquals(listOf("login-error", "login-error"), actions.map { it.first })
        assertEquals(
            listOf(LoginException.ErrorType.INVALID_CREDENTIALS, LoginException.ErrorType.INVALID_CREDENTIALS),
            actions.map { (it.second as LoginException).type },
        )
        assertEquals(emptyList<String>(), requests)
    }

    @Test
    fun logoutClosesTheSessionOnTheServer() {
        val manager = manager()

        manager.logout()
        awaitActions(1)

        assertEquals("logout-success", actions.single().first)
        assertEquals("DELETE ", requests.single())
    }

    companion object {
        /** The login component's parameters, as a page gives them, for a sign-in server on this machine. */
        fun loginParams(port: Int) = mapOf(
            "type" to "global",
            "config" to mapOf(
                "host" to "http://127.0.0.1:$port",
                "path" to "/TechArchitecture/grantingTicket/V02",
                "isBackendUserRequired" to false,
                "consumerId" to "10000001",
                "authenticationType" to "02",
                "idAuthenticationData" to "password",
            ),
        )
    }
}
